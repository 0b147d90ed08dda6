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
        if (params == null) {
            return null;
        }
        request.os = params.os;
        request.rpcVersion = params.rpcVersion;
        request.bizType = StringCodec.decode("");

        request.bizData = new HashMap<String, String>();
        request.bizData.put(StringCodec.decode(""), params.imei);
        request.bizData.put(StringCodec.decode(""), params.androidId);
        request.bizData.put(StringCodec.decode(""), params.deviceModel);
        request.bizData.put(StringCodec.decode(""), params.rootFlag);

        request.deviceData = params.deviceBoard;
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
            response.androidId = data.get(StringCodec.decode(""));
            response.deviceModel = data.get(StringCodec.decode(""));
            response.brand = data.get(StringCodec.decode(""));
            response.deviceName = data.get(StringCodec.decode(""));
            response.deviceBrandTag = data.get(StringCodec.decode(""));
            response.rpcVersion = "";
            String dna = data.get(StringCodec.decode(""));
            if (StringUtils.isNotBlank(dna)) {
                if (dna.length() > 0) {
                    response.rootFlag = dna.charAt(0) + "";
                }
                if (dna.length() >= 3) {
                    response.deviceBoard = dna.charAt(2) + "";
                }
            }
            if (data.containsKey(StringCodec.decode(""))) {
                response.extraValue = data.get(StringCodec.decode(""));
            }
            response.token = response.androidId;
            response.primaryId = response.deviceName;
            response.tertiaryId = response.deviceBrandTag;
            response.name = response.brand;
            response.value = response.deviceModel;
            response.session = response.extraValue;
            response.serial = response.rpcVersion;
        }
        return response;
    }
}
