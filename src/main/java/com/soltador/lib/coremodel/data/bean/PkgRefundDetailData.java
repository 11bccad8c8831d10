/*
 * Holds refund-related figures for one order: a duration, live and session counts, a refund code
 * and the order creation time as text, with no logic beyond field access.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PkgRefundDetailData {

    /**
     * duration is a long while the counts are ints. None of them is validated or tied to the
     * others.
     */
    private long duration;

    private int liveNum;

    private int sessionNum;

    /**
     * No refund codes are defined here, and any int is stored as given.
     */
    private int refundCode;

    private String orderCreateTime;

    public final long getDuration() {
        return this.duration;
    }

    public final int getLiveNum() {
        return this.liveNum;
    }

    public final String getOrderCreateTime() {
        return this.orderCreateTime;
    }

    public final int getRefundCode() {
        return this.refundCode;
    }

    public final int getSessionNum() {
        return this.sessionNum;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public final void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public final void setRefundCode(int refundCode) {
        this.refundCode = refundCode;
    }

    public final void setSessionNum(int sessionNum) {
        this.sessionNum = sessionNum;
    }
}
