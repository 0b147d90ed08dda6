package com.ta.utdid2.a.a;

import app.config2.StringCodec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class a {
        
        public static String a(String data) {
                byte[] key = null;
                try{
                        key = a();
                }catch(Exception ex){
                }
                
                byte[] rst = null;
                try{
                        rst = a(key, data.getBytes());
                }catch(Exception ex){
                }
                
                return (rst != null) ? a(rst) : null;
        }
        
        private static String a(byte[] digest){
                if(digest == null){
                        return "";
                }else{
                        StringBuffer sb = new StringBuffer(digest.length * 2);
                        
                        for(int i = 0; i < digest.length; ++i) {
                                byte b = digest[i];
                                a(sb, b);
                        }   
                        return sb.toString();
                }   
        }
        
        private static void a(StringBuffer sb, byte b) {
                StringCodec.decode("");
                sb.append(StringCodec.decode("")
                        .charAt((b >> 4) & 0x0f)).append(StringCodec.decode("")
                        .charAt(b & 0x0f));
        }
        
        private static byte[] a() throws Exception {
                return f.a(new byte[]{});
        }
        
        private static byte[] a_4(String hexString){   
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
        private static byte[] a( byte[] key, byte[] data) throws Exception{
                SecretKeySpec sk = new SecretKeySpec(key, StringCodec.decode(""));
                Cipher cipher = Cipher.getInstance(StringCodec.decode(""));
                cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(b()));
                byte[] ret = cipher.doFinal(data);
                return ret;
        }
        
        public static String b(String data) {
                byte[] key = null;
                try{
                        key = a();
                }catch(Exception ex){
                }
                
                byte[] rstByte = null;
                String rst = null;
                try{
                        byte[] hexByte = a_4(data);
                        rstByte = b(key, hexByte);
                        rst = new String(rstByte);
                }catch(Exception ex){
                        return null;
                }
                return rst;
        }
        
        private static byte[] b(){
                try{
                        String str = StringCodec.decode("");
                        byte[] buf = b.decode(str.getBytes(StringCodec.decode("")), 2);
                        if(buf != null){
                                return f.a(buf);
                        }
                }catch(Exception ex){
                }
                return new byte[16];
        }
        
        //解密
        private static byte[] b(byte[] key, byte[] encrypt) throws Exception{
                SecretKeySpec sk = new SecretKeySpec(key, StringCodec.decode(""));
                Cipher cipher = Cipher.getInstance(StringCodec.decode(""));
                cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(b()));
                return cipher.doFinal(encrypt);
      }
    
}
