/*
 * Contract for sending device data and asking whether a named feature is on; ReportServiceImpl
 * implements it.
 */
package app.report.service;

import app.report.model.ReportParams;
import app.report.model.ReportResponse;

import org.json.JSONException;

public interface ReportService {
    // 上报设备信息
    ReportResponse report(ReportParams params) throws InterruptedException;

    // 是否开启了该功能
    boolean isEnabled(String fun) throws JSONException;

}
