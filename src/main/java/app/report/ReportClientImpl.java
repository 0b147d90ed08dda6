/*
 * Implements the reporting contract as a process-wide singleton whose constructor builds two
 * remote service proxies. isReportAllowed calls the bug-track service synchronously and reads a
 * boolean from its JSON reply. reportData instead hands the request to a ReportTask thread and
 * polls the static lastResult slot, which the task fills in. Because that slot is static and
 * shared, reportData is synchronized so that only one report on this instance waits on it at a
 * time.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.StringCodec;
import app.util.StringUtils;

public class ReportClientImpl implements ReportClient {

    private static volatile DataReportResult lastResult = null;

    private static ReportClientImpl instance = null;


    private w rpcFactory = null;
    private BugTrackMessageService bugTrackService = null;
    private DataReportService reportService = null;

    private ReportClientImpl(Context context, String apiKey) {

        aa rpcServiceMetaData = new aa();
        rpcServiceMetaData.a(apiKey);
        rpcFactory = new h(context);

        // 初始化服务代理实例
        bugTrackService = rpcFactory.a(BugTrackMessageService.class, rpcServiceMetaData);
        reportService = rpcFactory.a(DataReportService.class, rpcServiceMetaData);
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    public static DataReportResult setLastResult(DataReportResult lastResult) {
        ReportClientImpl.lastResult = lastResult;
        return lastResult;
    }

    /**
     * Lazily creates the single instance. Later calls ignore their context and apiKey and return
     * the first instance.
     */
    public static synchronized ReportClientImpl getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new ReportClientImpl(context, apiKey);
        }
        return instance;
    }
    /**
     * This static accessor lets ReportTask reach the private reportService field from outside the
     * class.
     */
    public static DataReportService getReportService(ReportClientImpl reportImpl) {
        return reportImpl.reportService;
    }

    @Override
    public boolean isReportAllowed(String userKey) throws JSONException {
        if (StringUtils.isBlank(userKey)) {
            return false;
        }

        if (bugTrackService != null) {
            String result = null;
            try {
                // Any failure of the remote call is swallowed, which leaves result null so that
                // the method returns false.
                result = bugTrackService.logCollect(StringUtils.compressWithLength(userKey));
            } catch (Throwable throwable) {
            }

            if (!StringUtils.isBlank(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // The reply must be a JSON object whose named entry holds a Boolean. A missing key
                // throws JSONException, and a non-Boolean value throws ClassCastException.
                return (Boolean) jsonObject.get(StringCodec.decode(
                        ""));
            }
        }
        return false;
    }

    @Override
    public synchronized DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException {
        if (dataReportRequest == null) {
            return null;
        }

        if (reportService != null) {
            // Clearing the slot first makes the polling loop below wait for this run's result
            // instead of returning an earlier one.
            setLastResult(null);

            Thread reportThread = new Thread(new ReportTask(this, dataReportRequest));
            
            reportThread.start();
            // 轮询等待上报线程写回结果
            int waitTime = 300000;
            // Polls every 50 ms for up to 300000 ms (5 minutes, about 6000 checks). If the time
            // runs out, the method returns whatever the slot holds, which is null if the task has
            // not written yet.
            while (getLastResult() == null && waitTime >=0) {
                Thread.sleep(50);
                waitTime = waitTime - 50;
            }
        }

        return getLastResult();
    }
}
