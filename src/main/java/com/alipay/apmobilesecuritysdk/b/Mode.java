/*
 * Process-wide holder of an integer mode code and its name. getModeName returns a non-blank
 * placeholder from ReportClientFactory when one exists. Otherwise it maps codes 1 to 4 to their
 * own decoded strings, and any other code, including the initial 0, to a fallback.
 */
package com.alipay.apmobilesecuritysdk.b;

import app.config2.StringCodec;
import app.report.ReportClientFactory;
import app.util.StringUtils;

/**
 * 模式定义类
 */
public final class Mode {

    /**
     * 单例对象
     */
    private static Mode instance = new Mode();

    /**
     * 模式类型码
     */
    private int mode = 0;

    /**
     * 获取单例对象
     */
    public static Mode getInstance() {
        return instance;
    }

    /**
     * 设置模式的类型码
     */
    public final void setMode(int typecode) {
        // Any int is accepted; values outside 1 to 4 only lead to the fallback name.
        this.mode = typecode;
    }

    /**
     * 返回本对象的类型码
     */
    public final int getMode() {
        return mode;
    }

    /**
     * 获取当前模式对应的字符串，外部设置的值优先
     */
    public final String getModeName() {
        String placeholder = ReportClientFactory.getPlaceholder();
        // A blank or null placeholder is ignored, and the mode code decides the name.
        if (StringUtils.isNotBlank(placeholder)) {
            return placeholder;
        }

        switch (mode) {
            case 1:
                return StringCodec.decode("");
            case 2:
                return StringCodec.decode("");
            case 3:
                return StringCodec.decode("");
            case 4:
                return StringCodec.decode("");
        }
        return StringCodec.decode("");
    }
}
