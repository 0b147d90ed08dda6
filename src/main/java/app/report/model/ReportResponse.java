package app.report.model;

import app.config2.StringCodec;
import app.util.StringUtils;

public class ReportResponse extends ReportResultBase {

    public static final int STATE_OK = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_TIMEOUT = 3;
    public static final String TIMEOUT_CODE = StringCodec.decode("");
    public static final String DEFAULT_VALUE = StringCodec.decode("");

    public String androidId; // android_id

    public String brand; // 品牌

    public String deviceBoard; // 主板

    public String deviceBrandTag; // 品牌标签

    public String deviceModel; // 设备型号

    public String deviceName; // 设备名

    public String rootFlag; // root标志

    public String rpcVersion; // rpcVersion

    public String extraValue = "";
    // The same values under the names the collector reads them by.
    public String token; // androidId
    public String primaryId; // deviceName
    public String tertiaryId; // deviceBrandTag
    public String name; // brand
    public String value; // deviceModel
    public String session; // extraValue
    public String serial; // rpcVersion

    /**
     * 获取设备状态
     *
     * @return STATE_OK, STATE_ERROR or STATE_TIMEOUT
     */
    public int getStatus() {
        if(success){
            if(StringUtils.isBlank(androidId)){
                return STATE_ERROR;
            } else {
                return STATE_OK;
            }
        } else {
            if(TIMEOUT_CODE.equals(resultCode)){
                return STATE_TIMEOUT;
            } else {
                return STATE_ERROR;
            }
        }
    }

    /**
     * 判断 rootFlag 是否与预设标志相同
     */
    public boolean isReady() {
        return StringCodec.decode("").equals(rootFlag);
    }

    public String getChannel() {
        return deviceBoard == null ? StringCodec.decode("") : deviceBoard;
    }
}
