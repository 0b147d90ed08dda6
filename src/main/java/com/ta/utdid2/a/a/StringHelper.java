/*
 * Holds small string helpers: a null-or-empty test and a polynomial hash with multiplier 31.
 */
package com.ta.utdid2.a.a;

import app.config2.StringCodec;

import java.util.regex.Pattern;

public class StringHelper {
        
        private static final Pattern a = Pattern.compile(StringCodec.decode(""));
        
        /**
         * Gives the same value as String.hashCode, wrapping on overflow; for "ab" the result is 31
         * * 97 + 98 = 3105. A null argument throws.
         */
        public static int hash(String str){
                int h = 0;
                int len = str.length();
                if(len > 0){
                        char[] val = str.toCharArray();
                        for (int i = 0; i < val.length; i++) {
                                h = 31*h + val[i];
                        }
                }
                return h;
        }       
        
        public static boolean isEmpty(String str){
                return (str == null || str.length() <= 0);
        }
}
