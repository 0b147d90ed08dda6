/*
 * Holds report constants: a key name decoded once when the class initialises, and a timeout of 5 ×
 * 60 × 1000 = 300000 milliseconds.
 */
package app.report.config;

import app.config2.StringCodec;

public class ReportConfig {
    public static final String KEY_NAME = StringCodec.decode("VQ==");

    public static final int TIMEOUT_MS = 5 * 60 * 1000; // 5 分钟
}
