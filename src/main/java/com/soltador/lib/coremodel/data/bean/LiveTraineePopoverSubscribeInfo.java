/*
 * Holds the details for a class-reminder popup as plain mutable fields, each read by a getter and
 * written by a setter with no checks or conversion. Nothing is computed or cross-checked: the
 * start, end and stay times are stored as given, so a start after the end is kept as it is. Unset
 * fields keep Java defaults: null for the strings and the teacher list, 0 for the times and false
 * for the boolean.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * @Description: 上课提醒
 */
public final class LiveTraineePopoverSubscribeInfo {

    /**
     *邀请码
     */
    private String code;

    /**
     *课节结束时间
     */
    private long endTime;


    /**
     * 用户groupId
     */
    private String groupId;


    /**
     * 直播间编号
     */
    private String liveRoomId;


    /**
     * 直播间链接
     */
    private String liveRoomUrl;


    /**
     * 课节名称
     */
    private String name;


    /**
     * 真实老师
     */
    private List<String> realityTeacherUserName;

    /**
     * 课节开始时间
     */
    private long startTime;

    /**
     * 课节停留时间
     */
    private long stayTime;

    /**
     * 订阅编号
     */
    private String subscribeLiveRoomId;

    /**
     * 是否报名
     */
    private boolean isApply;

    public final String getCode() {
        return code;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getLiveRoomId() {
        return liveRoomId;
    }

    public final String getLiveRoomUrl() {
        return liveRoomUrl;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes names changes
     * this object's contents too; it is null until setRealityTeacherUserName runs.
     */
    public final List<String> getRealityTeacherUserName() {
        return realityTeacherUserName;
    }

    public final long getStartTime() {
        return startTime;
    }


    public final long getStayTime() {
        return stayTime;
    }

    public final String getSubscribeLiveRoomId() {
        return subscribeLiveRoomId;
    }

    /**
     * The boolean field is named isApply but its accessors are isApply and setApply, so
     * JavaBeans-style introspection sees a property called apply, not isApply.
     */
    public final boolean isApply() {
        return isApply;
    }

    public final void setApply(boolean isApply) {
        this.isApply = isApply;
    }


    public final void setCode(String code) {
        this.code = code;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public final void setSubscribeLiveRoomId(String subscribeLiveRoomId) {
        this.subscribeLiveRoomId = subscribeLiveRoomId;
    }
}
