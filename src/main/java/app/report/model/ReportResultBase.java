/*
 * Shared result fields; a new instance starts unsuccessful with an empty result code.
 */
package app.report.model;

public class ReportResultBase {

    public boolean success = false; // 是否成功

    public String resultCode = ""; // 结果码
}
