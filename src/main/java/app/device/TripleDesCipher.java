/*
 * Keeps a Triple DES key and IV and encrypts or decrypts whole byte arrays with them, creating a
 * fresh Cipher on every call so that key and iv are the only shared state. The constructor and
 * reset derive the key in the same steps from raw bytes through DESedeKeySpec and a
 * SecretKeyFactory; reset replaces both in place and returns this for chaining.
 */
package app.device;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import app.config.StringCipher;

public class TripleDesCipher {
    private static final String keyAlgorithm = StringCipher.decrypt("");

    private Key key;
    private IvParameterSpec iv;

    public TripleDesCipher(byte[] keyData, byte[] ivData) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and uses the first 24; shorter input throws
        // InvalidKeyException.
        DESedeKeySpec keySpec = new DESedeKeySpec(keyData);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringCipher.decrypt(""));
        key = keyFactory.generateSecret(keySpec);
        // The same IV is used for every encrypt and decrypt until reset.
        iv = new IvParameterSpec(ivData);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(StringCipher.decrypt(""));
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    public byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(StringCipher.decrypt(""));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    /**
     * Changes this object in place, so every holder of it uses the new key and IV afterwards.
     */
    public TripleDesCipher reset(byte[] sessionKey, byte[] ivBytes) throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(sessionKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
        key = keyFactory.generateSecret(keySpec);
        iv = new IvParameterSpec(ivBytes);

        return this;
    }
}
