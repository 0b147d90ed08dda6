/*
 * Encrypts a string with a javax.crypto Cipher and returns the ciphertext as hex text; decrypt
 * reverses the steps. The key comes from Rc4.crypt. The IV is Base64-decoded, then passed through
 * Rc4.crypt, and it is rebuilt on every call. The algorithm names and the hex alphabet are decoded
 * at run time. Neither public method throws: both return null on failure, and encrypt and decrypt
 * must share the same getKey and getIv to round-trip.
 */
package com.ta.utdid2.a.a;

import android.util.Base64;

import app.config2.StringCodec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HexCipher {
        
        public static String encrypt(String data) {
                // If getKey throws, key stays null, and SecretKeySpec then throws inside encrypt,
                // so the method returns null.
                byte[] key = null;
                try{
                        key = getKey();
                }catch(Exception ex){
                }
                
                byte[] rst = null;
                try{
                        // getBytes uses the platform default charset, and decrypt rebuilds text
                        // with new String, also using the default. A null data throws here and
                        // gives null.
                        rst = encrypt(key, data.getBytes());
                }catch(Exception ex){
                }
                
                return (rst != null) ? toHex(rst) : null;
        }
        
        private static String toHex(byte[] digest){
                if(digest == null){
                        return "";
                }else{
                        // Sized for two characters per byte.
                        StringBuffer sb = new StringBuffer(digest.length * 2);
                        
                        for(int i = 0; i < digest.length; ++i) {
                                byte b = digest[i];
                                appendHex(sb, b);
                        }   
                        return sb.toString();
                }   
        }
        
        private static void appendHex(StringBuffer sb, byte b) {
                StringCodec.decode("");
                // The high nibble comes first. Example: byte 0xA7 (-89) gives index (b >> 4) &
                // 0x0f = 10, then b & 0x0f = 7. The mask also drops the sign bits that the shift
                // brings in for negative bytes.
                sb.append(StringCodec.decode("")
                        .charAt((b >> 4) & 0x0f)).append(StringCodec.decode("")
                        .charAt(b & 0x0f));
        }
        
        private static byte[] getKey() throws Exception {
                return Rc4.crypt(new byte[]{});
        }
        
        private static byte[] hexToBytes(String hexString){   
                // An odd length drops the last character: "0a1" gives len 1 and the bytes {0x0a}.
                // Non-hex text throws NumberFormatException, which decrypt turns into null. "ff"
                // parses to 255, and byteValue makes it -1.
                int len = hexString.length()/2; //每两个字符描述一个字节    
                byte[] bytes = new byte[len];  
                for(int n=0;n<len;n++){  
                        int n2 = n*2;
                        String item = hexString.substring(n2, n2+2);  
                        Integer integer = Integer.valueOf(item, 16);
                        bytes[n] = integer.byteValue();  
                }   
                return bytes;  
        }
        
        //加密
        private static byte[] encrypt( byte[] key, byte[] data) throws Exception{
                SecretKeySpec sk = new SecretKeySpec(key, StringCodec.decode(""));
                Cipher cipher = Cipher.getInstance(StringCodec.decode(""));
                // The IV comes from getIv on every call, so encrypt and decrypt rebuild the same
                // IV each time.
                cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(getIv()));
                return cipher.doFinal(data);
        }
        
        public static String decrypt(String data) {
                byte[] key = null;
                try{
                        key = getKey();
                }catch(Exception ex){
                }
                
                byte[] rstByte = null;
                String rst = null;
                try{
                        byte[] hexByte = hexToBytes(data);
                        rstByte = decrypt(key, hexByte);
                        rst = new String(rstByte);
                }catch(Exception ex){
                        // Any failure, such as bad hex, a null key, a wrong key or bad padding,
                        // returns null.
                        return null;
                }
                return rst;
        }
        
        private static byte[] getIv(){
                try{
                        String str = StringCodec.decode("");
                        byte[] buf = Base64Codec.decode(str.getBytes(StringCodec.decode("")), Base64.NO_WRAP);
                        if(buf != null){
                                return Rc4.crypt(buf);
                        }
                }catch(Exception ex){
                }
                // If decoding or Rc4.crypt throws, a fresh 16-byte array is used, so cipher init
                // still gets an IV of that length.
                return new byte[16];
        }
        
        //解密
        private static byte[] decrypt(byte[] key, byte[] encrypt) throws Exception{
                SecretKeySpec sk = new SecretKeySpec(key, StringCodec.decode(""));
                Cipher cipher = Cipher.getInstance(StringCodec.decode(""));
                cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(getIv()));
                return cipher.doFinal(encrypt);
      }
    
}
