/*
 * Two public mutable strings, both null until set.
 */
package com.prinenia.hall.bean;

/**
 * 启动失败的资源版本及其路径
 */
public class ErrorVersionData {
    public String version;
    public String path;
}
