package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * Describes one teacher's entry for a live room: id, name, phone, head image, invite code, an
 * alias for the room and a role code. It is a Serializable mutable holder with paired accessors
 * and no logic, so unset fields read as null or 0.
 */
public final class LiveTeacherInfo implements Serializable {
    private String headImgUrl;
    /**
     * inviteCode and liveRoomAlias are plain strings set independently of the teacher id.
     */
    private String inviteCode;
    private String liveRoomAlias;
    private String teacherId;
    private String teacherName;
    /**
     * The role is stored as an int code; no constants or checks are defined here, and 0 is the
     * unset value.
     */
    private int teacherRole;
    private String teacherTel;

    public final String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public final String getInviteCode() {
        return this.inviteCode;
    }

    public final String getLiveRoomAlias() {
        return this.liveRoomAlias;
    }

    public final String getTeacherId() {
        return this.teacherId;
    }

    public final String getTeacherName() {
        return this.teacherName;
    }

    public final int getTeacherRole() {
        return this.teacherRole;
    }

    public final String getTeacherTel() {
        return this.teacherTel;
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
