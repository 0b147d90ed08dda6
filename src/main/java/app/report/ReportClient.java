/*
 * Declares the reporting contract: a permission check for a user key that may throw on malformed
 * JSON, and a blocking data report that may be interrupted.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface ReportClient {

    public boolean isReportAllowed(String userKey)
            throws JSONException;

    public DataReportResult reportData(DataReportRequest dataReportRequest)
            throws InterruptedException;
}
