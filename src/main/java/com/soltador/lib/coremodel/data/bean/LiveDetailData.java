/*
 * Carries the details of one live room as a Serializable bean that the rest of the program reads
 * through getters. The first group of fields has matching getters and setters. The second group,
 * from shopId on, has getters for every field but setters for only a few. No method validates,
 * copies or derives anything, so every value comes back exactly as stored, including null
 * references and zero defaults.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>直播间详情</p>
 */
public final class LiveDetailData implements Serializable {

    /**
     * 横版直播间封面
     */
    private String horCoverUrl;

    /**
     * The id is a String here, while roomId below is an int; nothing in this class relates the
     * two.
     */
    private String id;

    /**
     * Java serialization writes this list with the object, so its LecturerInfo elements must
     * themselves be serializable or writing a room with a non-empty list throws
     * NotSerializableException.
     */
    private List<LecturerInfo> lecturers;
    /**
     * 直播间简介
     */
    private String liveDes;
    /**
     * 直播间详情
     */
    private String liveDetails;
    /**
     * 直播间时长
     */
    private int liveDuration;
    /**
     * 直播模式 1 默认正常直播 2 无延迟直播
     */
    private int liveMode;

    private String liveName;
    /**
     * 直播间开始时间
     */
    private long liveStartTime;
    /**
     * 原价
     */
    private int marketPrice;
    /**
     * 直播间海报
     */
    private String posterUrl;
    /**
     * 回放
     */
    private boolean replay;
    /**
     * An int with no unit stated; it is stored and returned without any check against replay.
     */
    private int replayValidity;
    /**
     * 房间号
     */
    private int roomId;
    /**
     * 售价
     */
    private int salePrice;
    /**
     * 券码0-无券码1-有券码2-渠道券码3-定标
     */
    private int saleType;
    /**
     * 是否需要调速
     */
    private boolean speed;
    /**
     * 方形封面图
     */
    private String squCoverUrl;
    /**
     * 直播间状态1-未直播2-直播中3-直播结束
     */
    private int status;
    /**
     * 正文banner回源海报
     */
    private String warnCoverUrl;
    /**
     * 回源视频地址
     */
    private String warnVideoUrl;

    public final String getHorCoverUrl() {
        return this.horCoverUrl;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public final List<LecturerInfo> getLecturers() {
        return this.lecturers;
    }

    public final String getLiveDes() {
        return this.liveDes;
    }

    public final String getLiveDetails() {
        return this.liveDetails;
    }

    public final int getLiveDuration() {
        return this.liveDuration;
    }

    public final int getLiveMode() {
        return this.liveMode;
    }

    public final String getLiveName() {
        return this.liveName;
    }

    /**
     * A numeric start time held apart from the String startTime further down; neither is computed
     * from the other.
     */
    public final long getLiveStartTime() {
        return this.liveStartTime;
    }

    public final int getMarketPrice() {
        return this.marketPrice;
    }

    public final String getPosterUrl() {
        return this.posterUrl;
    }

    public final boolean getReplay() {
        return this.replay;
    }

    public final int getReplayValidity() {
        return this.replayValidity;
    }

    public final int getRoomId() {
        return this.roomId;
    }

    /**
     * Prices are plain ints; nothing here converts units or compares marketPrice with salePrice.
     */
    public final int getSalePrice() {
        return this.salePrice;
    }

    public final int getSaleType() {
        return this.saleType;
    }

    public final boolean getSpeed() {
        return this.speed;
    }

    public final String getSquCoverUrl() {
        return this.squCoverUrl;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getWarnCoverUrl() {
        return this.warnCoverUrl;
    }

    public final String getWarnVideoUrl() {
        return this.warnVideoUrl;
    }

    public final void setHorCoverUrl(String horCoverUrl) {
        this.horCoverUrl = horCoverUrl;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLecturers(List<LecturerInfo> lecturers) {
        this.lecturers = lecturers;
    }

    public final void setLiveDes(String liveDes) {
        this.liveDes = liveDes;
    }

    public final void setLiveDetails(String liveDetails) {
        this.liveDetails = liveDetails;
    }

    public final void setLiveDuration(int liveDuration) {
        this.liveDuration = liveDuration;
    }

    public final void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public final void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public final void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public final void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public final void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public final void setReplay(boolean replay) {
        this.replay = replay;
    }

    public final void setReplayValidity(int value) {
        this.replayValidity = value;
    }

    public final void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public final void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public final void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public final void setSpeed(boolean speed) {
        this.speed = speed;
    }

    public final void setSquCoverUrl(String squCoverUrl) {
        this.squCoverUrl = squCoverUrl;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setWarnCoverUrl(String warnCoverUrl) {
        this.warnCoverUrl = warnCoverUrl;
    }

    public final void setWarnVideoUrl(String warnVideoUrl) {
        this.warnVideoUrl = warnVideoUrl;
    }

    // The live room of this version: shop, room, invite code, IM account, sign-up page, display mode,
    // warm-up, streams.
    private Long shopId;
    /**
     * From here on several fields have getters but no setters, so outside this class only
     * field-level binding, such as reflection-based deserialization, can fill them.
     */
    private String liveRoomId;
    private String tId;
    private String code;
    /**
     * Also written during serialization, so LiveImAccountInfo must be serializable whenever this
     * field is non-null.
     */
    private LiveImAccountInfo accountInfo;
    /** 1: watching needs a sign-up first */
    private int applyPageFlag;
    /** 2: the room's second layout (LiveRoomFragment / LiveReplayFragment) */
    private Integer displayMode;
    /** 0 none, 1 a still image, 2 a warm-up video */
    private int warmUp;
    private String warmUpUrl;
    private String startTime;
    private Integer livePlayErrorCode;
    private String playUrl;
    private String playbackUrl;

    /**
     * Returns a boxed Long that may be null; unboxing it, as in long id = getShopId(), throws
     * NullPointerException when unset.
     */
    public final Long getShopId() { return shopId; }

    public final void setShopId(Long shopId) { this.shopId = shopId; }

    public final String getLiveRoomId() { return liveRoomId; }

    /**
     * Bean introspection keeps both leading capitals, so accessor-based tools name this property
     * TId while the field is tId.
     */
    public final String getTId() { return tId; }

    public final String getCode() { return code; }

    public final void setTId(String tId) { this.tId = tId; }

    public final LiveImAccountInfo getAccountInfo() { return accountInfo; }

    public final int getApplyPageFlag() { return applyPageFlag; }

    /**
     * May be null; a check such as getDisplayMode() == 2 unboxes the value and throws
     * NullPointerException when it is unset, while Integer.valueOf(2).equals(getDisplayMode())
     * returns false instead.
     */
    public final Integer getDisplayMode() { return displayMode; }

    public final int getWarmUp() { return warmUp; }

    public final String getWarmUpUrl() { return warmUpUrl; }

    public final String getStartTime() { return startTime; }

    public final Integer getLivePlayErrorCode() { return livePlayErrorCode; }

    /**
     * One of the few setters in this group, so callers can assign this error code after the object
     * is built.
     */
    public final void setLivePlayErrorCode(Integer code) { this.livePlayErrorCode = code; }

    /**
     * playUrl and playbackUrl are separate fields with no fallback between them; a null one stays
     * null.
     */
    public final String getPlayUrl() { return playUrl; }

    public final String getPlaybackUrl() { return playbackUrl; }
}
