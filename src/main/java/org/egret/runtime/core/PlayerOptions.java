/*
 * Holds the option keys as static final Strings that StringCodec.decode fills once when the class
 * loads. Because they are not compile-time constants, they cannot serve as switch case labels. The
 * launcher and the player both read the keys from here.
 */
package org.egret.runtime.core;

import app.config2.StringCodec;

/**
 * The option keys that the launcher hands to AndroidNativePlayer, one set for both sides.
 */
public final class PlayerOptions {

    /** 游戏文件目录 */
    public static final String GAME_PATH = StringCodec.decode("");
    /** FPS面板的文字 */
    public static final String FPS_TEXT = StringCodec.decode("");
    /** 显示FPS面板，有此项即开启 */
    public static final String SHOW_FPS = StringCodec.decode("");
    public static final String NOTCH = StringCodec.decode("");
    public static final String TRANSPARENT = StringCodec.decode("");
    public static final String FULL_SCREEN = StringCodec.decode("");
    public static final String LOG_LEVEL = StringCodec.decode("");
    public static final String LAUNCHER_INTERFACE = StringCodec.decode("");
    public static final String START_LAUNCHER = StringCodec.decode("");

    /** 以下各项直接交给引擎 */
    public static final String GAME_URL = StringCodec.decode("");
    public static final String DISABLE_NATIVE_RENDER = StringCodec.decode("");
    public static final String LOADING_TIMEOUT = StringCodec.decode("");

    /** 开关项的开启值 */
    public static final String TRUE = StringCodec.decode("");
}
