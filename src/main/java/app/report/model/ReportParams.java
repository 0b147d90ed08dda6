package app.report.model;

import java.util.Map;

/**
 * 设备信息上报请求参数。
 * deviceBoard 是个 map，作为请求的 deviceData 传递。
 */
public class ReportParams {
    public String os;

    public String rpcVersion;

    public String imei;

    public String androidId; // android_id

    public String brand; // 品牌

    public Map<String, String> deviceBoard; // 请求的 deviceData

    public String deviceBrandTag; // 品牌标签

    public String deviceModel; // 设备型号

    public String deviceName; // 设备名

    public String rootFlag; // root 情况
}
