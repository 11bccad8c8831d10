/*
 * Mutable holder for six string fields describing a device and its user: brand, model, type, IP,
 * platform user id and udid. Each field starts null and is read and written only through its
 * paired getter and setter, with no validation or conversion, so any string, including null or
 * empty, is stored exactly as given.
 */
package com.soltador.lib.common.data;

public final class DeviceInfo {
    private String deviceBrand;
    private String deviceModel;
    private String deviceType;
    /**
     * Kept as plain text; no address format is checked.
     */
    private String ip;
    private String platformUserId;
    private String udid;

    public final String getDeviceBrand() {
        return this.deviceBrand;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getPlatformUserId() {
        return this.platformUserId;
    }

    public final String getUdid() {
        return this.udid;
    }

    public final void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public final void setUdid(String udid) {
        this.udid = udid;
    }
}
