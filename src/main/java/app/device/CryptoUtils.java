/*
 * Hashes a string into lowercase hex and decrypts Base64 text with a symmetric key through the
 * standard JCA classes, taking every algorithm, charset and transformation name from
 * StringCipher.decrypt at each call. decryptBase64 turns the text into raw bytes and passes them
 * to decryptBytes, which builds a key spec and a fresh Cipher per call, so calls share no cipher
 * state. encryptBytes follows the same steps in encrypt mode but returns Base64 bytes instead of
 * raw ciphertext.
 */
package app.device;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.AlgorithmParameters;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.config.StringCipher;

public class CryptoUtils {

    /**
     * Checked digest and charset errors are rethrown as RuntimeException, so callers need no try
     * block; a null input fails at getBytes.
     */
    public static String hashToHex(String alphanumeric) {
        byte[] bytes;

        try {
            bytes = MessageDigest.getInstance(StringCipher.decrypt("")).digest(alphanumeric.getBytes(StringCipher.decrypt("")));

        } catch (NoSuchAlgorithmException unexpected) {
            throw new RuntimeException(StringCipher.decrypt(""), unexpected);
        } catch (UnsupportedEncodingException unexpected) {
            throw new RuntimeException(StringCipher.decrypt(""), unexpected);
        }

        // Each digest byte becomes two hex characters, so the capacity is twice the byte count.
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF maps the signed byte to 0..255, e.g. -1 becomes 255; toHexString
            // prints values below 0x10 as one digit (10 prints as a), so this branch adds a prefix
            // to keep each byte at two characters.
            if ((b & 0xFF) < 0x10) {
                hex.append(StringCipher.decrypt(""));
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    public static String decryptBase64(byte[] key, String base64Encrypted) throws Exception {
        byte[] encryptedData = Base64.decode(base64Encrypted, Base64.DEFAULT);
        // new String decodes the plaintext with the platform default charset.
        return new String(decryptBytes(key, encryptedData));
    }

    private static byte[] decryptBytes(byte[] key, byte[] encryptedBytes) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, StringCipher.decrypt(""));
        Cipher cipher = Cipher.getInstance(StringCipher.decrypt(""));
        // init gets only the key, no IV or parameter spec.
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(encryptedBytes);
    }

    private static byte[] encryptBytes(byte[] key, byte[] plainTextBytes) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, StringCipher.decrypt(""));

        Cipher cipher = Cipher.getInstance(StringCipher.decrypt(""));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        AlgorithmParameters params = cipher.getParameters();
        byte[] iv = params.getParameterSpec(IvParameterSpec.class).getIV();

        // The result is Base64 text as bytes, so it cannot go straight back into decryptBytes,
        // which expects raw ciphertext.
        return Base64.encode(cipher.doFinal(plainTextBytes), Base64.DEFAULT);

    }
}
