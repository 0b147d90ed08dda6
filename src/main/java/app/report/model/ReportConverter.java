/*
 * Maps between the app's report models and the RPC request and result types. toRequest copies
 * ReportParams into a DataReportRequest before sending, and fromResult unpacks the returned
 * DataReportResult into a ReportResponse. Both return null for null input.
 */
package app.report.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.config2.StringCodec;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportConverter {
    public static DataReportRequest toRequest(ReportParams params) {
        DataReportRequest request = new DataReportRequest();
        // The request object is built first, but a null params still yields null, not an empty
        // request.
        if (params == null) {
            return null;
        }
        request.os = params.os;
        request.rpcVersion = params.rpcVersion;
        request.bizType = StringCodec.decode("");

        // Each call gets a new bizData map, filled from four params fields under keys decoded
        // here.
        request.bizData = new HashMap<String, String>();
        request.bizData.put(StringCodec.decode(""), params.umid);
        request.bizData.put(StringCodec.decode(""), params.token);
        request.bizData.put(StringCodec.decode(""), params.umidToken);
        request.bizData.put(StringCodec.decode(""), params.storedToken);

        // Only the reference is assigned, so the request and params share one deviceData map.
        request.deviceData = params.deviceData;
        return request;
    }

    public static ReportResponse fromResult(DataReportResult result) {
        ReportResponse response = new ReportResponse();
        if (result == null) {
            return null;
        }
        response.success = result.success;
        response.resultCode = result.resultCode;
        Map<String, String> data = result.resultData;
        if (data != null) {
            // A key missing from resultData leaves the matching field null.
            response.token = data.get(StringCodec.decode(""));
            response.value = data.get(StringCodec.decode(""));
            response.name = data.get(StringCodec.decode(""));
            response.primaryId = data.get(StringCodec.decode(""));
            response.tertiaryId = data.get(StringCodec.decode(""));
            // serial is set to an empty string whatever the result holds.
            response.serial = "";
            String dna = data.get(StringCodec.decode(""));
            // Only the first and third characters are used; for example "1x2" gives readyFlag "1"
            // and channel "2", while a two-character value sets readyFlag and leaves channel null.
            if (StringUtils.isNotBlank(dna)) {
                if (dna.length() > 0) {
                    response.readyFlag = dna.charAt(0) + "";
                }
                if (dna.length() >= 3) {
                    response.channel = dna.charAt(2) + "";
                }
            }
            // Without this key, session keeps the "" default from ReportResponse; a key mapped to
            // null sets it to null.
            if (data.containsKey(StringCodec.decode(""))) {
                response.session = data.get(StringCodec.decode(""));
            }
        }
        return response;
    }
}
