/*
 * Holds two groups of string keys, result keys and parameter keys, for the bridge code. Every
 * field is implicitly public static final but is computed by StringCipher.decrypt, so none is a
 * compile-time constant: the values are produced at run time, and they cannot serve as switch case
 * labels. Each nested interface is initialised on its own, so reading a ResultKeys field does not
 * decrypt the ParamKeys values.
 */
package app.bridge;

import app.config.StringCipher;

public interface CommandKeys {

    /**
     * Ten keys, ResultKey01 to ResultKey10, all decrypted together the first time any one of them
     * is read.
     */
    interface ResultKeys {
        String ResultKey01 = StringCipher.decrypt("");
        String ResultKey02 = StringCipher.decrypt("");
        String ResultKey03 = StringCipher.decrypt("");
        String ResultKey04 = StringCipher.decrypt("");
        String ResultKey05 = StringCipher.decrypt("");
        String ResultKey06 = StringCipher.decrypt("");
        String ResultKey07 = StringCipher.decrypt("");
        String ResultKey08 = StringCipher.decrypt("");
        String ResultKey09 = StringCipher.decrypt("");
        String ResultKey10 = StringCipher.decrypt("");
    }

    /**
     * Twenty-nine keys, ParamKey01 to ParamKey29, likewise decrypted together on first use of any
     * one.
     */
    interface ParamKeys {
        String ParamKey01 = StringCipher.decrypt("");
        String ParamKey02 = StringCipher.decrypt("");
        String ParamKey03 = StringCipher.decrypt("");
        String ParamKey04 = StringCipher.decrypt("");
        String ParamKey05 = StringCipher.decrypt("");
        String ParamKey06 = StringCipher.decrypt("");
        String ParamKey07 = StringCipher.decrypt("");
        String ParamKey08 = StringCipher.decrypt("");
        String ParamKey09 = StringCipher.decrypt("");
        String ParamKey10 = StringCipher.decrypt("");
        String ParamKey11 = StringCipher.decrypt("");
        String ParamKey12 = StringCipher.decrypt("");
        String ParamKey13 = StringCipher.decrypt("");
        String ParamKey14 = StringCipher.decrypt("");
        String ParamKey15 = StringCipher.decrypt("");
        String ParamKey16 = StringCipher.decrypt("");
        String ParamKey17 = StringCipher.decrypt("");
        String ParamKey18 = StringCipher.decrypt("");
        String ParamKey19 = StringCipher.decrypt("");
        String ParamKey20 = StringCipher.decrypt("");
        String ParamKey21 = StringCipher.decrypt("");
        String ParamKey22 = StringCipher.decrypt("");
        String ParamKey23 = StringCipher.decrypt("");
        String ParamKey24 = StringCipher.decrypt("");
        String ParamKey25 = StringCipher.decrypt("");
        String ParamKey26 = StringCipher.decrypt("");
        String ParamKey27 = StringCipher.decrypt("");
        String ParamKey28 = StringCipher.decrypt("");
        String ParamKey29 = StringCipher.decrypt("");
    }
}
