/*
 * Records one watch-history entry: the goods and content it refers to, cover data, lecturer name,
 * a last position, two int flags and an update time. Each value sits in a private field behind a
 * final getter and setter with no checks. Primitive fields read 0 until set, and the strings and
 * coverUrlExtendVo read null.
 */
package com.soltador.lib.coremodel.data.bean;

public final class WatchHistoryInfo {
    private String contentName;
    private String coverUrl;
    private CoverUrlExtendInfo coverUrlExtendVo;
    /**
     * finishFlag and onlineFlag are int rather than boolean, so any int is accepted, and this
     * class gives no meaning to particular values.
     */
    private int finishFlag;
    private String goodsId;
    private int goodsType;
    /**
     * lastPosition is a long that the class never compares against any length or clamps, so
     * negative or oversized values are stored as given.
     */
    private long lastPosition;
    private String lecturerName;
    private int onlineFlag;
    private long updateTime;

    public final String getContentName() {
        return this.contentName;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final int getFinishFlag() {
        return this.finishFlag;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final long getLastPosition() {
        return this.lastPosition;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
