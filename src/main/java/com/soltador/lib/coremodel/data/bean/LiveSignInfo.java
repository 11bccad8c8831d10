/*
 * Holds one sign-in round in a live room: its id and room, tenant, online member count, type,
 * guide text, send and end times, duration, a system time, and the isSign and isStop flags. It is
 * a mutable holder whose accessors store and return values unchanged, with nothing derived.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveSignInfo {
    private String id;
    /**
     * isSign and isStop are read via isSign() and isStop() and written via setSign and setStop,
     * which gives the bean properties sign and stop; both default to false.
     */
    private boolean isSign;
    private boolean isStop;
    private String liveRoomId;
    /**
     * An int count with no lower-bound check; it is 0 until set.
     */
    private int liveRoomOnlineMemberCount;
    /**
     * The duration is a long, while signSendTime, signEndTime and systemTime are strings. The
     * class never derives one from the others, so code that works out remaining time must parse
     * the strings itself.
     */
    private long signDuration;
    private String signEndTime;
    private String signGuideWord;
    private String signSendTime;
    private int signType;
    private String systemTime;
    /**
     * A long tenant id, unlike the String id and liveRoomId.
     */
    private long tenantId;

    public final String getId() {
        return this.id;
    }

    public final String getLiveRoomId() {
        return this.liveRoomId;
    }

    public final int getLiveRoomOnlineMemberCount() {
        return this.liveRoomOnlineMemberCount;
    }

    public final long getSignDuration() {
        return this.signDuration;
    }

    public final String getSignEndTime() {
        return this.signEndTime;
    }

    public final String getSignGuideWord() {
        return this.signGuideWord;
    }

    public final String getSignSendTime() {
        return this.signSendTime;
    }

    public final int getSignType() {
        return this.signType;
    }

    public final String getSystemTime() {
        return this.systemTime;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    public final boolean isSign() {
        return this.isSign;
    }

    public final boolean isStop() {
        return this.isStop;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public final void setLiveRoomOnlineMemberCount(int liveRoomOnlineMemberCount) {
        this.liveRoomOnlineMemberCount = liveRoomOnlineMemberCount;
    }

    public final void setSign(boolean isSign) {
        this.isSign = isSign;
    }

    public final void setSignDuration(long signDuration) {
        this.signDuration = signDuration;
    }

    public final void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public final void setSignGuideWord(String signGuideWord) {
        this.signGuideWord = signGuideWord;
    }

    public final void setSignSendTime(String signSendTime) {
        this.signSendTime = signSendTime;
    }

    public final void setSignType(int signType) {
        this.signType = signType;
    }

    public final void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    public final void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }
}
