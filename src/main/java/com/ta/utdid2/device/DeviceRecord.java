/*
 * Plain holder for one device's identifiers, its creation time and its checksum, all filled
 * through setters.
 */
package com.ta.utdid2.device;

/**
 * 设备标识及其校验和
 */
public class DeviceRecord {
    private String imei;
    private String imsi;
    private String deviceId;
    private String utdid;
    /**
     * Stored exactly as given; the caller decides its unit.
     */
    private long createTimestamp;
    /**
     * Has a setter but no getter in this class, so it can be written here but not read.
     */
    private long checkSum;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUtdid() {
        return utdid;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setCheckSum(long checkSum) {
        this.checkSum = checkSum;
    }
}
