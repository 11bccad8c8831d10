/*
 * Holds profile fields for one main-screen entry as plain getter and setter pairs that store
 * values unchanged. It implements Serializable, and every field is a String or an int, so an
 * instance can go through Java serialization without custom handling.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * @Description: 主屏切换角色
 */
public final class MainScreenCharactersInfo implements Serializable {

    private String headImgUrl;

    private String inviteCode;

    private String liveRoomAlias;

    private String teacherId;

    private String teacherName;

    /**
     * Kept as a raw int with no range check, so any value is stored and returned as given,
     * including the default 0 of an unset instance.
     */
    private int teacherRole;

    private String teacherTel;

    public final String getHeadImgUrl() {
        return headImgUrl;
    }

    public final String getInviteCode() {
        return inviteCode;
    }

    public final String getLiveRoomAlias() {
        return liveRoomAlias;
    }

    public final String getTeacherId() {
        return teacherId;
    }

    public final String getTeacherName() {
        return teacherName;
    }

    public final int getTeacherRole() {
        return teacherRole;
    }

    public final String getTeacherTel() {
        return teacherTel;
    }

    public final void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public final void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public final void setLiveRoomAlias(String liveRoomAlias) {
        this.liveRoomAlias = liveRoomAlias;
    }

    public final void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public final void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public final void setTeacherRole(int teacherRole) {
        this.teacherRole = teacherRole;
    }

    public final void setTeacherTel(String teacherTel) {
        this.teacherTel = teacherTel;
    }
}
