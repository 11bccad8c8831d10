/*
 * Holds a live room's reservation summary as a plain mutable bean; unlike LiveDetailData it is not
 * Serializable, and its getters return exactly what the setters stored.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * <p>直播间预约信息</p>
 */
public final class LiveInfo {

    /**
     * Defaults to 0, so a count that was never set reads the same as zero reservations.
     */
    private int appointmentTotal;

    private String horCoverUrl;

    private String id;
    /**
     * 讲师ID数组
     */
    private List<String> lecturerIds;

    /**
     * Kept beside lecturerIds with no link between them; setting one list never updates the other,
     * so their sizes or order can differ.
     */
    private List<LecturerInfo> lecturers;
    /**
     * 直播模式
     */
    private int liveMode;

    private String liveName;
    /**
     * 房间号
     */
    private String roomId;
    /**
     * 方形封面图
     */
    private String squCoverUrl;

    public final int getAppointmentTotal() {
        return this.appointmentTotal;
    }

    public final String getHorCoverUrl() {
        return this.horCoverUrl;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself rather than a copy, so null comes back when nothing was set.
     */
    public final List<String> getLecturerIds() {
        return this.lecturerIds;
    }

    public final List<LecturerInfo> getLecturers() {
        return this.lecturers;
    }

    public final int getLiveMode() {
        return this.liveMode;
    }

    public final String getLiveName() {
        return this.liveName;
    }

    /**
     * Returns a String, whereas LiveDetailData keeps its room number as an int, so moving a value
     * between them needs a conversion.
     */
    public final String getRoomId() {
        return this.roomId;
    }

    public final String getSquCoverUrl() {
        return this.squCoverUrl;
    }

    public final void setAppointmentTotal(int appointmentTotal) {
        this.appointmentTotal = appointmentTotal;
    }

    public final void setHorCoverUrl(String horCoverUrl) {
        this.horCoverUrl = horCoverUrl;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLecturerIds(List<String> lecturerIds) {
        this.lecturerIds = lecturerIds;
    }

    public final void setLecturers(List<LecturerInfo> lecturers) {
        this.lecturers = lecturers;
    }

    public final void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public final void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setSquCoverUrl(String squCoverUrl) {
        this.squCoverUrl = squCoverUrl;
    }
}
