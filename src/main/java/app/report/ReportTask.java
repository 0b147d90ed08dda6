/*
 * Runs one report request on a background thread and publishes the outcome through
 * ReportClientImpl's static result slot, which reportData polls.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.config2.StringCodec;
import app.util.StringUtils;

public class ReportTask implements Runnable {

    public final ReportClientImpl client;
    public final DataReportRequest request;

    public ReportTask(ReportClientImpl client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // Any throwable, including one caused by a null service, becomes a failed result whose
            // resultCode is a decoded prefix followed by the stack trace, so the poller sees a
            // non-null value even on failure.
            ReportClientImpl.setLastResult(ReportClientImpl.getReportService(client).reportData(request));
        } catch (Throwable throwable) {
            // 捕获所有异常并记录失败结果
            ReportClientImpl.setLastResult(new DataReportResult());
            ReportClientImpl.getLastResult().success = false;
            ReportClientImpl.getLastResult().resultCode = StringCodec.decode("")
                    + StringUtils.stackTraceToString(throwable);
        }
    }
}
