// Stand-in for the StringFog xor codec (a build-time string-hiding plug-in, not served).
// A pass-through: it decodes nothing and encodes nothing, so every hidden literal stays as written.
package com.github.megatronking.stringfog.xor;

public final class StringFogImpl {

    public String encrypt(String data, String key) {
        return data;
    }

    public String decrypt(String data, String key) {
        return data;
    }

    public boolean overflow(String data, String key) {
        return false;
    }
}
