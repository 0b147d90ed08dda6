/*
 * Each Paths constant is decoded once, when the nested interface is first initialized.
 */
package app.config;

/**
 * 存储用的键与路径名
 */
public interface StringKeys {

    interface Paths {
        String DEFAULT_PATH = StringCipher.decrypt("");
        String GAME_CHANNEL = StringCipher.decrypt("");
        String KEY_LAST_PATH = StringCipher.decrypt("");
        String KEY_GAME_ROOT = StringCipher.decrypt("");
    }
}
