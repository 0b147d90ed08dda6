package com.alipay.apmobilesecuritysdk.storage;

/**
 * 设备身份：设备号、用户识别号、MAC 地址、设备令牌、ANDROID_ID
 */
public final class f {
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;

    public f() {
    }

    public f(String a, String b, String c, String d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public String a() {
        return a;
    }

    public void a(String value) {
        a = value;
    }

    public String b() {
        return b;
    }

    public void b(String value) {
        b = value;
    }

    public String c() {
        return c;
    }

    public void c(String value) {
        c = value;
    }

    public String d() {
        return d;
    }

    public void d(String value) {
        d = value;
    }

    public String e() {
        return e;
    }

    public void e(String value) {
        e = value;
    }
}
