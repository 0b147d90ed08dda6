/*
 * Mutable bean of five identity strings with plain getters and setters. DeviceIdentityStore.load
 * fills one through the no-argument constructor and the setters, while the five-argument
 * constructor sets all fields at once. No value is checked, so any field can be null.
 */
package com.alipay.apmobilesecuritysdk.storage;

/**
 * 设备身份：设备号、用户识别号、MAC 地址、设备令牌、ANDROID_ID
 */
public final class DeviceIdentityInfo {
    private String deviceId;
    private String subscriberId;
    private String macAddress;
    private String deviceToken;
    private String androidId;

    /**
     * Leaves every field null until the setters fill them.
     */
    public DeviceIdentityInfo() {
    }

    public DeviceIdentityInfo(String deviceId, String subscriberId, String macAddress, String deviceToken, String androidId) {
        this.deviceId = deviceId;
        this.subscriberId = subscriberId;
        this.macAddress = macAddress;
        this.deviceToken = deviceToken;
        this.androidId = androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        deviceId = value;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String value) {
        subscriberId = value;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String value) {
        macAddress = value;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String value) {
        deviceToken = value;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String value) {
        androidId = value;
    }
}
