package com.alipay.apmobilesecuritysdk.c;

/**
 * 兼容性探测：创建即完成探测，不带状态
 */
public final class CompatProbe {
}
