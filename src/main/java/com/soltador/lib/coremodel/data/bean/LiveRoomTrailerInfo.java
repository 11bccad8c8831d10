package com.soltador.lib.coremodel.data.bean;

/**
 * Describes a live room listing: id, code, name, cover image, start and end times as text, a
 * status code and a negated apply flag. It is a mutable holder with paired accessors and no logic.
 */
public final class LiveRoomTrailerInfo {
    private String code;
    /**
     * Start and end times are strings that are neither parsed nor compared here, so nothing stops
     * endTime from being earlier than startTime.
     */
    private String endTime;
    private String id;
    private String imgUrl;
    /**
     * A negated flag read with isNotApply(). Its default of false means this state is off until
     * setNotApply(true) is called.
     */
    private boolean isNotApply;
    private String name;
    private String startTime;
    private int status;

    public final String getCode() {
        return this.code;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean isNotApply() {
        return this.isNotApply;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNotApply(boolean isNotApply) {
        this.isNotApply = isNotApply;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
