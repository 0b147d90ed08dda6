/*
 * Result of one device report, filled by ReportConverter.fromResult. It adds the returned token,
 * IDs and flags to the base success and code fields. getStatus reduces these to one of three
 * states, and the other accessors compare or default single fields.
 */
package app.report.model;

import app.config2.StringCodec;
import app.util.StringUtils;

public class ReportResponse extends ReportResultBase {

    public static final int STATE_OK = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_TIMEOUT = 3;
    public static final String TIMEOUT_CODE = StringCodec.decode("");
    public static final String DEFAULT_VALUE = StringCodec.decode("");

    public String token;

    public String name;

    public String channel;

    public String tertiaryId;

    public String value;

    public String primaryId;

    public String readyFlag;

    public String serial;

    /**
     * Starts as "" because fromResult sets session only when the result data has its key.
     */
    public String session = "";

    /**
     * 获取设备状态
     *
     * @return STATE_OK, STATE_ERROR or STATE_TIMEOUT
     */
    public int getStatus() {
        // A successful call still gives STATE_ERROR when the token is blank; a failed one gives
        // STATE_TIMEOUT only when resultCode equals TIMEOUT_CODE, otherwise STATE_ERROR.
        if(success){
            if(StringUtils.isBlank(token)){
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
     * 判断 readyFlag 是否与预设标志相同
     */
    public boolean isReady() {
        return StringCodec.decode("").equals(readyFlag);
    }

    public String getChannel() {
        // A null channel, such as when the source value had fewer than three characters, returns a
        // decoded default instead.
        return channel == null ? StringCodec.decode("") : channel;
    }
}
