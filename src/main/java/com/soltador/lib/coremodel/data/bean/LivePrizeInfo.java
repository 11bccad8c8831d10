/*
 * Holds the state of a live-room prize draw as a mutable record: draw ids, flags about the viewer
 * and the draw, two time values and two lists of prize entries. Every field is set and read only
 * through its own accessor pair. Nothing is computed, checked or copied, so each getter returns
 * the value or reference last passed to its setter, or the Java default (null, false, 0) before
 * that.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class LivePrizeInfo {
    private boolean autoHide;
    private String drawId;
    private String drawPrizeDate;
    private String drawPrizeId;
    private boolean hasDraw;
    private boolean hasLogin;
    private boolean hasParticipatedDraw;
    private boolean isShowDrawCount;
    /**
     * Kept as text while openTime is a long, and the class never converts between them, so code
     * that compares the two has to parse one side itself.
     */
    private String nowTime;
    private long openTime;
    /**
     * Two separate list fields share the element type PrizeInfoDtoInfo. Setting one leaves the
     * other untouched, and each stays null until its own setter runs.
     */
    private List<PrizeInfoDtoInfo> prizeInfoDtoList;
    private List<PrizeInfoDtoInfo> prizeInfoDtos;

    public final boolean getAutoHide() {
        return this.autoHide;
    }

    public final String getDrawId() {
        return this.drawId;
    }

    public final String getDrawPrizeDate() {
        return this.drawPrizeDate;
    }

    public final String getDrawPrizeId() {
        return this.drawPrizeId;
    }

    public final boolean getHasDraw() {
        return this.hasDraw;
    }

    public final boolean getHasLogin() {
        return this.hasLogin;
    }

    public final boolean getHasParticipatedDraw() {
        return this.hasParticipatedDraw;
    }

    public final String getNowTime() {
        return this.nowTime;
    }

    public final long getOpenTime() {
        return this.openTime;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes what this object
     * holds.
     */
    public final List<PrizeInfoDtoInfo> getPrizeInfoDtoList() {
        return this.prizeInfoDtoList;
    }

    public final List<PrizeInfoDtoInfo> getPrizeInfoDtos() {
        return this.prizeInfoDtos;
    }

    /**
     * A boolean getter named after the field; together with setShowDrawCount it forms the bean
     * property showDrawCount, unlike the get-prefixed booleans above.
     */
    public final boolean isShowDrawCount() {
        return this.isShowDrawCount;
    }

    public final void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public final void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public final void setDrawPrizeDate(String drawPrizeDate) {
        this.drawPrizeDate = drawPrizeDate;
    }

    public final void setDrawPrizeId(String drawPrizeId) {
        this.drawPrizeId = drawPrizeId;
    }

    public final void setHasDraw(boolean hasDraw) {
        this.hasDraw = hasDraw;
    }

    public final void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    public final void setHasParticipatedDraw(boolean hasParticipatedDraw) {
        this.hasParticipatedDraw = hasParticipatedDraw;
    }

    public final void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public final void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public final void setPrizeInfoDtoList(List<PrizeInfoDtoInfo> prizeInfoDtoList) {
        this.prizeInfoDtoList = prizeInfoDtoList;
    }

    public final void setPrizeInfoDtos(List<PrizeInfoDtoInfo> prizeInfoDtos) {
        this.prizeInfoDtos = prizeInfoDtos;
    }

    public final void setShowDrawCount(boolean isShowDrawCount) {
        this.isShowDrawCount = isShowDrawCount;
    }
}
