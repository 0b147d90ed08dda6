package com.alipay.apmobilesecuritysdk.storage;

/**
 * 三项标识：主标识（umid）、参数摘要、第三标识（utdid）
 */
public final class StoredInfo {
    public final String a;
    public final String b;
    public final String c;

    public StoredInfo(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
