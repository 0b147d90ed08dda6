/*
 * Public mutable holder of device traits. hasRoot, osId and unknownSource are ints and isEmulator
 * is a boolean; fields start at Java's defaults of null, 0 and false.
 */
package com.prinenia.hall.bean;

/**
 * 设备信息
 */
public class DeviceInfo {
    public String factor;
    public String version;
    public String manufacturer;
    public int hasRoot;
    public int osId;
    public String osVersion;
    public String screenSize;
    public String screenDensity;
    public String screenPixelMetric;
    public int unknownSource;
    public String language;
    public String timeZone;
    public String cpuABI;
    public String hostName;
    public String deviceName;
    public boolean isEmulator;
}
