/*
 * Describes one live-session entry: mostly String fields, plus an int status, an int subscription
 * value, a boolean empty-cell marker and a list of sub goods ids. Every accessor just reads or
 * writes its field.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class PkgCourseLiveInfo {

    /**
     * The start time is kept as text, and the class neither parses nor checks it.
     */
    private String startTime;

    private String userId;

    private String id;

    private String liveTitle;

    private String inviteUrl;

    private String code;

    private String imgUrl;

    private String liveModel;

    private String name;

    /**
     * No status values are defined in this class, and setStatus accepts any int.
     */
    private int status;

    /**
     * Stored as an int, read through isSubscribe() and written through setSubscribe(int), so
     * callers compare it with a number rather than treat it as a boolean.
     */
    private int isSubscribe;

    /**
     * Starts false, and setEmptyCell is the only way to change it.
     */
    private boolean isEmptyCell;

    private List<String> subGoodsId;

    public final String getCode() {
        return this.code;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getInviteUrl() {
        return this.inviteUrl;
    }

    public final String getLiveModel() {
        return this.liveModel;
    }

    public final String getLiveTitle() {
        return this.liveTitle;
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

    /**
     * Returns the stored list, not a copy, and gives null until setSubGoodsId is called.
     */
    public final List<String> getSubGoodsId() {
        return this.subGoodsId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isEmptyCell() {
        return this.isEmptyCell;
    }

    public final int isSubscribe() {
        return this.isSubscribe;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setEmptyCell(boolean isEmptyCell) {
        this.isEmptyCell = isEmptyCell;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public final void setLiveModel(String liveModel) {
        this.liveModel = liveModel;
    }

    public final void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSubGoodsId(List<String> subGoodsId) {
        this.subGoodsId = subGoodsId;
    }

    public final void setSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
