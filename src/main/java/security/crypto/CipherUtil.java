/*
 * Encrypts and decrypts text with a key that a SecretKeyFactory derives from a password and a
 * 16-byte salt, using an IV loaded from an encoded constant. encrypt takes the salt that
 * buildKeySpec fills through a reflectively loaded class and outputs the salt followed by the
 * ciphertext, as hex. decrypt parses that hex, treats the first 16 bytes as the salt, rebuilds the
 * key spec with it and decrypts the rest. Both sides use 10 iterations and a 128-bit key length,
 * and both return null instead of throwing on failure.
 */
package security.crypto;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.config2.StringCodec;
import app.util.StringUtils;

/**
 * 对称加密工具。<br>
 * 提供基于 PBE 口令派生密钥的加解密能力。
 *
 */
public final class CipherUtil {

    /** 基础密钥种子。 */
    private static String keySeed = StringCodec.decode("");

    /**
     * 加载分隔后的初始向量。<br>
     * 每隔一个字符取值后解码生成 IV。
     *
     * @return 初始向量
     */
    private static byte[] loadIv() {
        // Keeps the characters at even positions of the decoded string, so "a1b2c3" would give
        // "abc", then decodes that text to bytes. On error it prints the stack trace and returns
        // null, and the IvParameterSpec built from it then fails inside the callers' catch, so
        // they return null.
        try {
            String encodedIv = StringCodec.decode("");
            StringBuilder ivBuilder = new StringBuilder();
            int index = 0;
            while (index < encodedIv.length()) {
                ivBuilder.append(encodedIv.charAt(index));
                index += 2;
            }
            return ByteCodec.decode(ivBuilder.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * 构造 PBE 密钥规格。<br>
     * 通过反射实例化的类填充 16 字节盐后构造密钥规格。
     *
     * @param password 用户提供的口令
     * @return 构造出的密钥规格
     * @throws UnsupportedEncodingException 当编码失败时抛出
     * @throws ClassNotFoundException 当目标类不存在时抛出
     * @throws IllegalAccessException 当访问权限不足时抛出
     * @throws InstantiationException 当实例化失败时抛出
     * @throws NoSuchMethodException 当目标方法不存在时抛出
     * @throws InvocationTargetException 当方法调用异常时抛出
     */
    private static PBEKeySpec buildKeySpec(String password) throws UnsupportedEncodingException,
            ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // The class name is decoded from a constant. An instance is made with the no-argument
        // constructor, and a public method taking byte[] is invoked on it to fill the 16-byte salt
        // array in place.
        String className = new String(ByteCodec.decode(StringCodec.decode(
                "")));
        Class<?> clazz = Class.forName(className);

        Object instance = clazz.newInstance();
        byte[] saltBytes = new byte[16];
        String fillMethodName = StringCodec.decode("");
        Method method = clazz.getMethod(fillMethodName, saltBytes.getClass());
        method.setAccessible(true);
        method.invoke(instance, new Object[]{saltBytes});
        // Ten iterations and a 128-bit key length must match the values decrypt uses when it
        // rebuilds the spec with the stored salt.
        return new PBEKeySpec(password.toCharArray(), saltBytes, 10, 128);
    }

    /**
     * 从种子中提取最终密钥。<br>
     * 按照规则从基础种子中截取片段生成派生密钥。
     *
     * @return 派生后的密钥字符串
     */
    public static String deriveKey() {
        // Takes every fourth character of keySeed, starting at index 0 and requiring index <
        // length - 1. A 9-character seed yields indices 0 and 4, and an empty or one-character
        // seed yields an empty string.
        String derivedKey = "";
        int index = 0;
        while (index < keySeed.length() - 1) {
            derivedKey += keySeed.charAt(index);
            index += 4;
        }
        return derivedKey;
    }

    /**
     * Decrypt the given data with the given password.
     *
     * Returns null if decryption fails or the result is not printable.
     *
     * @param password The password key.
     * @param encryptedData The HEX-encoded data to be decrypted.
     * @return The decrypted text.
     */
    public static String decrypt(String password, String encryptedData) {
        try {
            PBEKeySpec pbeKeySpec = buildKeySpec(password);

            // Parses two hex characters per byte, so an odd trailing character is ignored. For
            // example, "ff" parses to 255, and byteValue wraps it to -1. A non-hex pair or null
            // input throws, and the method ends in null.
            int encryptedLength = encryptedData.length() / 2;
            byte[] encryptedBytes = new byte[encryptedLength];
            for (int index = 0; index < encryptedBytes.length; index++) {
                encryptedBytes[index] = Integer.valueOf(encryptedData.substring(index * 2, index * 2 + 2), 16)
                        .byteValue();
            }

            byte[] initializationVector = loadIv();

            byte[] decryptedBytes = null;

            // Input of 16 bytes or fewer holds no ciphertext after the salt, so decryptedBytes
            // stays null and the exception below makes the method return null.
            if (encryptedBytes.length > 16) {
                // Extract salt
                pbeKeySpec = new PBEKeySpec(pbeKeySpec.getPassword(), Arrays.copyOf(encryptedBytes, 16), 10, 128);

                // Build secret key
                String secretKeyAlgorithm = StringCodec.decode(
                        "");
                SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(secretKeyAlgorithm);
                SecretKey encodedKey = secretKeyFactory.generateSecret(pbeKeySpec);
                byte[] encodedKeyBytes = encodedKey.getEncoded();
                SecretKeySpec secretKeySpec = new SecretKeySpec(encodedKeyBytes,
                        StringCodec.decode(""));

                // Build cipher
                Cipher cipher = Cipher.getInstance(
                        StringCodec.decode(""));
                // Both directions take their IV from loadIv, so the salt is the only per-message
                // value carried in the output.
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(initializationVector));

                // Decrypt
                decryptedBytes = cipher.doFinal(encryptedBytes, 16, encryptedBytes.length - 16);
            }

            if (decryptedBytes == null) {
                throw new Exception();
            }

            String decryptedText = new String(decryptedBytes);
            // The bytes become a String in the platform default charset and are returned only if
            // StringUtils accepts them as printable ASCII. Otherwise control falls through to
            // return null.
            if (StringUtils.isPrintableAscii(decryptedText)) {
                return decryptedText;
            }
        } catch (Exception exception) {
            return null;
        }
        return null;
    }

    /**
     * Encrypt the data with the password.
     *
     * @param password The password key.
     * @param plainTextData The plain text data to be encrypted.
     * @return The encrypted data.
     */
    public static String encrypt(String password, String plainTextData) {
        try {
            // Derive params
            PBEKeySpec pbeKeySpec = buildKeySpec(password);

            // getBytes uses the platform default charset, which matches the charset decrypt uses
            // when it rebuilds the String.
            byte[] plainBytes = plainTextData.getBytes();

            // Derive params
            byte[] initVector = loadIv();
            IvParameterSpec initVectorParameterSpec = new IvParameterSpec(initVector);
            String secretKeyAlgorithm = StringCodec.decode(
                    "");

            // Build secret key
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(secretKeyAlgorithm);
            SecretKey tempSecretKey = secretKeyFactory.generateSecret(pbeKeySpec);
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(tempSecretKey.getEncoded(),
                            StringCodec.decode(""));

            // Encrypt
            Cipher cipherInstance = Cipher.getInstance(
                    StringCodec.decode(
                            ""));
            cipherInstance.init(Cipher.ENCRYPT_MODE, secretKeySpec, initVectorParameterSpec);

            // Append salt
            byte[] saltBytes = pbeKeySpec.getSalt();
            // The buffer is sized as the salt length plus the cipher's output size for the
            // plaintext, so it holds the salt followed by the ciphertext, which is the layout
            // decrypt splits at 16 bytes.
            ByteBuffer encryptedBuffer = ByteBuffer
                    .allocate(saltBytes.length + cipherInstance.getOutputSize(plainBytes.length));
            encryptedBuffer.put(saltBytes);

            // Do final
            cipherInstance.doFinal(ByteBuffer.wrap(plainBytes), encryptedBuffer);
            return toHex(encryptedBuffer.array());
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * 将字节数组转换为十六进制字符串。<br>
     * 对输入的字节数组生成字母和数字组成的字符串表示。
     *
     * @param data 需要转换的数据
     * @return 十六进制字符串
     */
    private static String toHex(byte[] data) {
        // A null array gives an empty string. Each byte becomes two characters picked by its high
        // and low nibble from a decoded string. Masking with 15 keeps negative bytes in range, so
        // -1 picks position 15 twice.
        if (data == null) {
            return "";
        } else {
            StringBuffer stringBuffer = new StringBuffer(data.length * 2);
            for (int index = 0; index < data.length; index++) {
                stringBuffer.append(StringCodec.decode(
                        "").charAt(data[index] >> 4 & 15));
                stringBuffer.append(StringCodec.decode("").charAt(data[index] & 15));
            }
            return stringBuffer.toString();
        }
    }
}
