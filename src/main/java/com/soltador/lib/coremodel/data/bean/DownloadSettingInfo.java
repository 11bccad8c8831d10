/*
 * Holds download settings for one goods item and sub-order: the mobileDownload and wifiDownload
 * values are plain ints, and scheduleId and subOrderId are longs, each read and written through
 * final accessors. Unset numbers read as 0 and goodsId reads as null.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * 下载设置
 */
public final class DownloadSettingInfo implements Serializable {

    private long subOrderId;
    /**
     * An int rather than a boolean; nothing here limits it to 0 or 1, so any int passes through
     * unchanged, and wifiDownload behaves the same way.
     */
    private int mobileDownload;
    private long scheduleId;
    private String goodsId;
    private int wifiDownload;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getMobileDownload() {
        return this.mobileDownload;
    }

    public final long getScheduleId() {
        return this.scheduleId;
    }

    public final long getSubOrderId() {
        return this.subOrderId;
    }

    public final int getWifiDownload() {
        return this.wifiDownload;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setMobileDownload(int mobileDownload) {
        this.mobileDownload = mobileDownload;
    }

    public final void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final void setSubOrderId(long subOrderId) {
        this.subOrderId = subOrderId;
    }


    public final void setWifiDownload(int wifiDownload) {
        this.wifiDownload = wifiDownload;
    }
}
