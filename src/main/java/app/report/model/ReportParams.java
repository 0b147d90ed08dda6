/*
 * Plain mutable holder filled by callers and turned into a request by ReportConverter.toRequest,
 * which copies some fields into bizData and passes deviceData through by reference.
 */
package app.report.model;

import java.util.Map;

/**
 * 设备信息上报请求参数。
 * deviceData 是个 map，作为请求的 deviceData 传递。
 */
public class ReportParams {
    public String os;

    public String rpcVersion;

    public String umid;

    public String token;

    public String defaultUmid;

    public Map<String, String> deviceData; // 请求的 deviceData

    public String utdid;

    public String umidToken;

    public String savedUmid;

    public String storedToken;
}
