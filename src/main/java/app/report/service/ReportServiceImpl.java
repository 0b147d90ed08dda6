/*
 * Keeps one shared service and one client in static fields, built on the first getInstance call
 * that has a non-null context. report converts ReportParams to a request, sends it through the
 * client and converts the result back. isEnabled asks the same client, so getInstance must run
 * first.
 */
package app.report.service;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.report.ReportClient;
import app.report.ReportClientFactory;
import app.report.model.ReportConverter;
import app.report.model.ReportParams;
import app.report.model.ReportResponse;

import org.json.JSONException;

public class ReportServiceImpl implements ReportService {

    private static ReportService INSTANCE = null;

    private static ReportClient delegate = null;

    /**
     * 获取上报服务单例
     *
     * @param context 上下文
     * @param keyName 密钥名
     * @return 服务实例，context 为空时返回 null
     */
    public static ReportService getInstance(Context context, String keyName) {
        // A null context returns null even after the instance exists.
        if (context == null) {
            return null;
        }
        // The client is created only once, so a later call's context and keyName are ignored.
        if (INSTANCE == null) {
            delegate = ReportClientFactory.create(context, keyName);
            INSTANCE = new ReportServiceImpl();
        }
        return INSTANCE;
    }

    @Override
    public boolean isEnabled(String fun) throws JSONException {
        return delegate.isReportAllowed(fun);
    }

    @Override
    public ReportResponse report(ReportParams req) throws InterruptedException {
        // A null params becomes a null request, which is still handed to the client.
        DataReportRequest request = ReportConverter.toRequest(req);
        DataReportResult result = delegate.reportData(request);
        // A null result from the client gives a null response.
        return ReportConverter.fromResult(result);
    }
}
