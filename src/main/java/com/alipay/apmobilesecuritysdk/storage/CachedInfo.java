package com.alipay.apmobilesecuritysdk.storage;

/**
 * 五项标识：StoredInfo 的三项之后，再加第四、第五标识
 */
public final class CachedInfo {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;

    public CachedInfo(String a, String b, String c, String d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
