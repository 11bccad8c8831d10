/*
 * Describes one live room for display: its id, name, image, invite URL, status code, like count
 * and a list of teacher names, each held in a field with a final getter and setter. status and
 * totalLikes are ints that default to 0, and the String fields and teacherNames default to null.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class HotLiveInfo {

    private String inviteUrl;

    /**
     * A plain int code; nothing here restricts which values are valid.
     */
    private int status;

    private String liveRoomId;

    private String imgUrl;

    private String name;

    private int totalLikes;

    /**
     * The getter returns the same list the setter stored, with no copy, so changes to it through
     * either side are shared.
     */
    private List<String> teacherNames;

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getInviteUrl() {
        return this.inviteUrl;
    }

    public final String getLiveRoomId() {
        return this.liveRoomId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getStatus() {
        return this.status;
    }

    public final List<String> getTeacherNames() {
        return this.teacherNames;
    }

    public final int getTotalLikes() {
        return this.totalLikes;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public final void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTeacherNames(List<String> teacherNames) {
        this.teacherNames = teacherNames;
    }

    /**
     * Accepts any int, including negatives, without a check.
     */
    public final void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }
}
