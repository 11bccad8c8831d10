/*
 * Describes one recommended live room: its id, name, images, invite link, organisation, teacher
 * names, a status code and an apply flag. The class is a mutable holder with paired accessors and
 * no logic, so unset fields read as null, false or 0.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class LiveRecommendInfo {
    private String imgUrl;
    private String inviteUrl;
    /**
     * Exposed through isApply() and setApply(), so the bean property is named apply rather than
     * isApply.
     */
    private boolean isApply;
    private String liveRoomId;
    private String logoUrl;
    private String name;
    private String orgName;
    /**
     * An int status code with no checks; this class defines no meanings for its values.
     */
    private int status;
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

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrgName() {
        return this.orgName;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Returns the stored list reference, which is null until setTeacherNames runs, and changes
     * made through it show up in this object.
     */
    public final List<String> getTeacherNames() {
        return this.teacherNames;
    }

    public final boolean isApply() {
        return this.isApply;
    }

    public final void setApply(boolean isApply) {
        this.isApply = isApply;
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

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTeacherNames(List<String> teacherNames) {
        this.teacherNames = teacherNames;
    }
}
