/*
 * Reads a system property by reflectively calling a static get(String, String) on a class whose
 * name, like the method name, is decoded through StringCodec.
 */
package com.ta.utdid2.a.a;

import app.config2.StringCodec;

import java.lang.reflect.Method;

public class SystemProperties {
        
        public static String get(String key, String def){
                try {
                        Class<?> clazz = Class.forName(StringCodec.decode(""));
                        Method m = clazz.getMethod(StringCodec.decode(""), new Class[]{ String.class, String.class });
                        return (String) m.invoke(clazz, new Object[] { key, def });
                } catch (final Exception ex) {
                        return def;
                }
        }
}
