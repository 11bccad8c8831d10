/*
 * Describes one playback entry as a flat set of text, int and long fields, each with a getter and
 * setter and no logic between them. It is the element type of the contents list in
 * PlvPlayBackData. Unlike PlvLiveDetailData, it does not implement Serializable, so an object
 * graph holding instances of it cannot be written with Java serialization.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * Only the implicit no-argument constructor exists, so text fields start null and numeric fields
 * start at 0 until set.
 */
public final class PlvPlayBackInfo {
    private String asDefault;
    private String callbackUrl;
    private int channelId;
    private String channelSessionId;
    /**
     * createdTime, lastModified and ordertime are longs with no unit attached here. The class
     * neither converts nor compares them, so any ordering by them is done by callers, and an unset
     * one reads 0, which sorts before every positive value.
     */
    private long createdTime;
    /**
     * duration and startTime are String rather than numeric, so arithmetic or sorting on them
     * needs parsing first; a plain string sort puts "10" before "9".
     */
    private String duration;
    private String enFileUrl;
    /**
     * errorCount, rank, seed and pageMode are plain ints with no range enforced, so 0 and negative
     * values are stored as given.
     */
    private int errorCount;
    private String fileId;
    private String fileUrl;
    private String firstImage;
    /**
     * height and width default to 0, so deriving an aspect ratio from an entry whose size was
     * never filled divides by zero. With width 1920 and height 1080, width / (double) height gives
     * about 1.78.
     */
    private int height;
    private String lang;
    private long lastModified;
    private String liveType;
    /**
     * The field and its accessors are spelled mergeinfo and getMergeinfo with a lower-case i, and
     * ordertime likewise, so any code that looks properties up by name must use these exact
     * spellings.
     */
    private String mergeinfo;
    private String myBr;
    private long ordertime;
    private String origin;
    private String originSessionId;
    private int pageMode;
    private String qid;
    private int rank;
    private int seed;
    private String startTime;
    private String status;
    private String title;
    private String url;
    private String userId;
    /**
     * videoId and videoIdEN are separate strings, as are fileUrl and enFileUrl; nothing here
     * chooses between the two in each pair, so callers pick which one to read.
     */
    private String videoId;
    private String videoIdEN;
    private String videoPoolId;
    private String watchUrl;
    private int width;

    public final String getAsDefault() {
        return this.asDefault;
    }

    public final String getCallbackUrl() {
        return this.callbackUrl;
    }

    public final int getChannelId() {
        return this.channelId;
    }

    public final String getChannelSessionId() {
        return this.channelSessionId;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getEnFileUrl() {
        return this.enFileUrl;
    }

    public final int getErrorCount() {
        return this.errorCount;
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final String getFirstImage() {
        return this.firstImage;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getLang() {
        return this.lang;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final String getLiveType() {
        return this.liveType;
    }

    public final String getMergeinfo() {
        return this.mergeinfo;
    }

    public final String getMyBr() {
        return this.myBr;
    }

    public final long getOrdertime() {
        return this.ordertime;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getOriginSessionId() {
        return this.originSessionId;
    }

    public final int getPageMode() {
        return this.pageMode;
    }

    public final String getQid() {
        return this.qid;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getSeed() {
        return this.seed;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoIdEN() {
        return this.videoIdEN;
    }

    public final String getVideoPoolId() {
        return this.videoPoolId;
    }

    public final String getWatchUrl() {
        return this.watchUrl;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Setters assign without validation or copying; a null argument simply clears the field.
     */
    public final void setAsDefault(String asDefault) {
        this.asDefault = asDefault;
    }

    public final void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public final void setChannelSessionId(String channelSessionId) {
        this.channelSessionId = channelSessionId;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setEnFileUrl(String enFileUrl) {
        this.enFileUrl = enFileUrl;
    }

    public final void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public final void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public final void setMergeinfo(String mergeinfo) {
        this.mergeinfo = mergeinfo;
    }

    public final void setMyBr(String myBr) {
        this.myBr = myBr;
    }

    public final void setOrdertime(long ordertime) {
        this.ordertime = ordertime;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final void setOriginSessionId(String originSessionId) {
        this.originSessionId = originSessionId;
    }

    public final void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public final void setQid(String qid) {
        this.qid = qid;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setSeed(int seed) {
        this.seed = seed;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setVideoIdEN(String videoIdEN) {
        this.videoIdEN = videoIdEN;
    }

    public final void setVideoPoolId(String videoPoolId) {
        this.videoPoolId = videoPoolId;
    }

    public final void setWatchUrl(String watchUrl) {
        this.watchUrl = watchUrl;
    }

    /**
     * This is the last accessor; each field declared above has exactly one getter and one setter,
     * so adding a field means adding both.
     */
    public final void setWidth(int width) {
        this.width = width;
    }
}
