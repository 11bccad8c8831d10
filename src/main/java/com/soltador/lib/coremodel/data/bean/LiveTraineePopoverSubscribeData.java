/*
 * Holds the data for a live-room subscription popover: room name, code, start and end times, two
 * room ids, the room URL, teacher user names, a stay time and an apply flag. It is a mutable
 * holder with paired accessors, and nothing is computed.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class LiveTraineePopoverSubscribeData {
    private String code;
    private String endTime;
    /**
     * Read with isApply() and written with setApply(), which forms the bean property apply.
     */
    private boolean isApply;
    /**
     * liveRoomId and subscribeLiveRoomId are separate fields set independently, so they can
     * differ; nothing here ties one to the other.
     */
    private String liveRoomId;
    private String liveRoomUrl;
    private String name;
    /**
     * A list of names returned by reference and null until set; its order is whatever the setter
     * received.
     */
    private List<String> realityTeacherUserName;
    private String startTime;
    /**
     * stayTime is a long with no unit fixed here. Unlike startTime and endTime it is numeric, and
     * it defaults to 0.
     */
    private long stayTime;
    private String subscribeLiveRoomId;

    public final String getCode() {
        return this.code;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final String getLiveRoomId() {
        return this.liveRoomId;
    }

    public final String getLiveRoomUrl() {
        return this.liveRoomUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getRealityTeacherUserName() {
        return this.realityTeacherUserName;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final long getStayTime() {
        return this.stayTime;
    }

    public final String getSubscribeLiveRoomId() {
        return this.subscribeLiveRoomId;
    }

    public final boolean isApply() {
        return this.isApply;
    }

    public final void setApply(boolean isApply) {
        this.isApply = isApply;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public final void setLiveRoomUrl(String liveRoomUrl) {
        this.liveRoomUrl = liveRoomUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRealityTeacherUserName(List<String> realityTeacherUserName) {
        this.realityTeacherUserName = realityTeacherUserName;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public final void setSubscribeLiveRoomId(String subscribeLiveRoomId) {
        this.subscribeLiveRoomId = subscribeLiveRoomId;
    }
}
