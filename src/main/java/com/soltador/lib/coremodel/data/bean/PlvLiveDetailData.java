/*
 * Holds one set of live-channel detail values as plain mutable properties: each private field has
 * a getter that returns it and a setter that replaces it, with no checks, conversions or derived
 * values between them. The class fills in nothing itself, so reference fields start null, int and
 * long fields start at 0, and hasPlayback starts false until something sets them. Because the
 * class is Serializable, the nested list and objects it holds are written out along with it.
 */
package com.soltador.lib.coremodel.data.bean;

import com.soltador.lib.coremodel.data.ChannelMenuInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Final, with no declared constructor, so only the implicit no-argument one exists and every
 * instance begins with all fields at their defaults. No serialVersionUID is declared, so the
 * runtime derives one from the class shape. Adding, removing or retyping a field changes that
 * value, and bytes written with the earlier shape then fail to read back with
 * InvalidClassException.
 */
public final class PlvLiveDetailData implements Serializable {
    /**
     * Most text fields below are typed String rather than boolean, including those whose names end
     * in Enabled or describe a state. The bean keeps whatever text it is given and never
     * interprets it, so callers compare the text themselves, and an unset value is null, not
     * false.
     */
    private String advertHref;
    private String audioOnlyEnabled;
    private String awardTrophyEnabled;
    /**
     * channelId and masterChannelId are separate ints with no link kept between them; either reads
     * 0 when never set.
     */
    private int channelId;
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so adding to or clearing the returned list changes this bean's contents. The field is not
     * transient, so Java serialization of the bean succeeds only if the runtime list and every
     * ChannelMenuInfo in it are serializable.
     */
    private List<ChannelMenuInfo> channelMenus;
    private String chatApiDomain;
    private String chatDomain;
    private String chatInputDisable;
    private String country;
    private String coverImage;
    private String desc;
    /**
     * globalRtcRecordSetting and watchThemeModel are nested objects held by reference. Like the
     * list above, they are written out with the bean, so their classes must be serializable or
     * writing this bean throws NotSerializableException.
     */
    private RtcRecordSetting globalRtcRecordSetting;
    /**
     * The only primitive boolean field, so unlike the String flags it cannot be null and reads
     * false when never assigned; its getter is named getHasPlayback rather than isHasPlayback.
     */
    private boolean hasPlayback;
    private String httpDnsKey;
    private String imageClickUrl;
    /**
     * likes is a long while pageView is an int, so pageView tops out at Integer.MAX_VALUE
     * (2147483647) whereas likes can hold far larger counts; neither setter checks its value, so a
     * negative number is stored as given.
     */
    private long likes;
    private String logoHref;
    private int masterChannelId;
    private String masterStream;
    private String mobilePvShowLocation;
    private String name;
    private int pageView;
    private String playbackEnabled;
    private String playbackOrigin;
    private String playbackSingleVideo;
    private String playbackType;
    private String playerLogoHref;
    private String projectionScreenEnabled;
    private String publisher;
    private String pureRtcAvailState;
    private String pureRtcEnabled;
    private String pvShowEnabled;
    private String quickLiveEnabled;
    private String remindEnabled;
    /**
     * Height and width are stored independently, with no check that they are positive and no
     * derived aspect ratio. Both read 0 until set, so a caller computing width / height on a fresh
     * bean would divide 0 by 0 and, in int arithmetic, get an ArithmeticException.
     */
    private int resolutionHeight;
    private int resolutionWidth;
    private String roomId;
    private String rtcAudioSubEnabled;
    private String rtcType;
    private String scene;
    private String sectionEnabled;
    private String sendFlowersEnabled;
    private String sessionId;
    private String splashEnabled;
    private String splashImg;
    /**
     * startTime is kept as text and never parsed, so it keeps whatever format it arrives in, and
     * no time zone or ordering is applied here.
     */
    private String startTime;
    private String status;
    private String stream;
    private String streamType;
    private String testModeStatus;
    private String transmitEnabled;
    private String transmitType;
    private String userId;
    private String viewerSignalEnabled;
    private String warmUpEnabled;
    private String warmUpFlv;
    private String warmUpImg;
    private String warmUpType;
    private String watchStatus;
    private WatchThemeModel watchThemeModel;

    /**
     * Each getter returns its field directly with no copy and no fallback value, so a reference
     * field that was never set comes back as null.
     */
    public final String getAdvertHref() {
        return this.advertHref;
    }

    public final String getAudioOnlyEnabled() {
        return this.audioOnlyEnabled;
    }

    public final String getAwardTrophyEnabled() {
        return this.awardTrophyEnabled;
    }

    public final int getChannelId() {
        return this.channelId;
    }

    /**
     * Can return null when no menus were set, so a caller that iterates the result needs a null
     * check first.
     */
    public final List<ChannelMenuInfo> getChannelMenus() {
        return this.channelMenus;
    }

    public final String getChatApiDomain() {
        return this.chatApiDomain;
    }

    public final String getChatDomain() {
        return this.chatDomain;
    }

    public final String getChatInputDisable() {
        return this.chatInputDisable;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCoverImage() {
        return this.coverImage;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final RtcRecordSetting getGlobalRtcRecordSetting() {
        return this.globalRtcRecordSetting;
    }

    public final boolean getHasPlayback() {
        return this.hasPlayback;
    }

    public final String getHttpDnsKey() {
        return this.httpDnsKey;
    }

    public final String getImageClickUrl() {
        return this.imageClickUrl;
    }

    public final long getLikes() {
        return this.likes;
    }

    public final String getLogoHref() {
        return this.logoHref;
    }

    public final int getMasterChannelId() {
        return this.masterChannelId;
    }

    public final String getMasterStream() {
        return this.masterStream;
    }

    public final String getMobilePvShowLocation() {
        return this.mobilePvShowLocation;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPageView() {
        return this.pageView;
    }

    public final String getPlaybackEnabled() {
        return this.playbackEnabled;
    }

    public final String getPlaybackOrigin() {
        return this.playbackOrigin;
    }

    public final String getPlaybackSingleVideo() {
        return this.playbackSingleVideo;
    }

    public final String getPlaybackType() {
        return this.playbackType;
    }

    public final String getPlayerLogoHref() {
        return this.playerLogoHref;
    }

    public final String getProjectionScreenEnabled() {
        return this.projectionScreenEnabled;
    }

    public final String getPublisher() {
        return this.publisher;
    }

    public final String getPureRtcAvailState() {
        return this.pureRtcAvailState;
    }

    public final String getPureRtcEnabled() {
        return this.pureRtcEnabled;
    }

    public final String getPvShowEnabled() {
        return this.pvShowEnabled;
    }

    public final String getQuickLiveEnabled() {
        return this.quickLiveEnabled;
    }

    public final String getRemindEnabled() {
        return this.remindEnabled;
    }

    public final int getResolutionHeight() {
        return this.resolutionHeight;
    }

    public final int getResolutionWidth() {
        return this.resolutionWidth;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getRtcAudioSubEnabled() {
        return this.rtcAudioSubEnabled;
    }

    public final String getRtcType() {
        return this.rtcType;
    }

    public final String getScene() {
        return this.scene;
    }

    public final String getSectionEnabled() {
        return this.sectionEnabled;
    }

    public final String getSendFlowersEnabled() {
        return this.sendFlowersEnabled;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getSplashEnabled() {
        return this.splashEnabled;
    }

    public final String getSplashImg() {
        return this.splashImg;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStream() {
        return this.stream;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final String getTestModeStatus() {
        return this.testModeStatus;
    }

    public final String getTransmitEnabled() {
        return this.transmitEnabled;
    }

    public final String getTransmitType() {
        return this.transmitType;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getViewerSignalEnabled() {
        return this.viewerSignalEnabled;
    }

    public final String getWarmUpEnabled() {
        return this.warmUpEnabled;
    }

    public final String getWarmUpFlv() {
        return this.warmUpFlv;
    }

    public final String getWarmUpImg() {
        return this.warmUpImg;
    }

    public final String getWarmUpType() {
        return this.warmUpType;
    }

    public final String getWatchStatus() {
        return this.watchStatus;
    }

    public final WatchThemeModel getWatchThemeModel() {
        return this.watchThemeModel;
    }

    /**
     * Each setter overwrites its field with the argument as given, accepting null for reference
     * types and any value for numbers; none of them validates, trims or notifies anyone of the
     * change.
     */
    public final void setAdvertHref(String advertHref) {
        this.advertHref = advertHref;
    }

    public final void setAudioOnlyEnabled(String audioOnlyEnabled) {
        this.audioOnlyEnabled = audioOnlyEnabled;
    }

    public final void setAwardTrophyEnabled(String awardTrophyEnabled) {
        this.awardTrophyEnabled = awardTrophyEnabled;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Passing null clears the menus. Because no copy is taken, later changes the caller makes to
     * its own list also show up through this bean.
     */
    public final void setChannelMenus(List<ChannelMenuInfo> channelMenus) {
        this.channelMenus = channelMenus;
    }

    public final void setChatApiDomain(String chatApiDomain) {
        this.chatApiDomain = chatApiDomain;
    }

    public final void setChatDomain(String chatDomain) {
        this.chatDomain = chatDomain;
    }

    public final void setChatInputDisable(String chatInputDisable) {
        this.chatInputDisable = chatInputDisable;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The parameter name differs from the field name, but the method simply assigns it to
     * globalRtcRecordSetting.
     */
    public final void setGlobalRtcRecordSetting(RtcRecordSetting rtcRecordSetting) {
        this.globalRtcRecordSetting = rtcRecordSetting;
    }

    public final void setHasPlayback(boolean hasPlayback) {
        this.hasPlayback = hasPlayback;
    }

    public final void setHttpDnsKey(String httpDnsKey) {
        this.httpDnsKey = httpDnsKey;
    }

    public final void setImageClickUrl(String imageClickUrl) {
        this.imageClickUrl = imageClickUrl;
    }

    public final void setLikes(long likes) {
        this.likes = likes;
    }

    public final void setLogoHref(String logoHref) {
        this.logoHref = logoHref;
    }

    public final void setMasterChannelId(int masterChannelId) {
        this.masterChannelId = masterChannelId;
    }

    public final void setMasterStream(String masterStream) {
        this.masterStream = masterStream;
    }

    public final void setMobilePvShowLocation(String mobilePvShowLocation) {
        this.mobilePvShowLocation = mobilePvShowLocation;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public final void setPlaybackEnabled(String playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    public final void setPlaybackOrigin(String playbackOrigin) {
        this.playbackOrigin = playbackOrigin;
    }

    public final void setPlaybackSingleVideo(String playbackSingleVideo) {
        this.playbackSingleVideo = playbackSingleVideo;
    }

    public final void setPlaybackType(String playbackType) {
        this.playbackType = playbackType;
    }

    public final void setPlayerLogoHref(String playerLogoHref) {
        this.playerLogoHref = playerLogoHref;
    }

    public final void setProjectionScreenEnabled(String projectionScreenEnabled) {
        this.projectionScreenEnabled = projectionScreenEnabled;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final void setPureRtcAvailState(String pureRtcAvailState) {
        this.pureRtcAvailState = pureRtcAvailState;
    }

    public final void setPureRtcEnabled(String pureRtcEnabled) {
        this.pureRtcEnabled = pureRtcEnabled;
    }

    public final void setPvShowEnabled(String pvShowEnabled) {
        this.pvShowEnabled = pvShowEnabled;
    }

    public final void setQuickLiveEnabled(String quickLiveEnabled) {
        this.quickLiveEnabled = quickLiveEnabled;
    }

    public final void setRemindEnabled(String remindEnabled) {
        this.remindEnabled = remindEnabled;
    }

    /**
     * Width and height are set by two separate calls, so between them the bean can hold one new
     * and one old dimension. No field is volatile and no method is synchronized, so a reader on
     * another thread can see that mix or stale values.
     */
    public final void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    public final void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setRtcAudioSubEnabled(String rtcAudioSubEnabled) {
        this.rtcAudioSubEnabled = rtcAudioSubEnabled;
    }

    public final void setRtcType(String rtcType) {
        this.rtcType = rtcType;
    }

    public final void setScene(String scene) {
        this.scene = scene;
    }

    public final void setSectionEnabled(String sectionEnabled) {
        this.sectionEnabled = sectionEnabled;
    }

    public final void setSendFlowersEnabled(String sendFlowersEnabled) {
        this.sendFlowersEnabled = sendFlowersEnabled;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setSplashEnabled(String splashEnabled) {
        this.splashEnabled = splashEnabled;
    }

    public final void setSplashImg(String splashImg) {
        this.splashImg = splashImg;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStream(String stream) {
        this.stream = stream;
    }

    public final void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public final void setTestModeStatus(String testModeStatus) {
        this.testModeStatus = testModeStatus;
    }

    public final void setTransmitEnabled(String transmitEnabled) {
        this.transmitEnabled = transmitEnabled;
    }

    public final void setTransmitType(String transmitType) {
        this.transmitType = transmitType;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setViewerSignalEnabled(String viewerSignalEnabled) {
        this.viewerSignalEnabled = viewerSignalEnabled;
    }

    public final void setWarmUpEnabled(String warmUpEnabled) {
        this.warmUpEnabled = warmUpEnabled;
    }

    public final void setWarmUpFlv(String warmUpFlv) {
        this.warmUpFlv = warmUpFlv;
    }

    public final void setWarmUpImg(String warmUpImg) {
        this.warmUpImg = warmUpImg;
    }

    public final void setWarmUpType(String warmUpType) {
        this.warmUpType = warmUpType;
    }

    public final void setWatchStatus(String watchStatus) {
        this.watchStatus = watchStatus;
    }

    /**
     * This is the last setter; each field declared above has one matching getter and one matching
     * setter, so a new field is reachable from outside only once both are added.
     */
    public final void setWatchThemeModel(WatchThemeModel watchThemeModel) {
        this.watchThemeModel = watchThemeModel;
    }
}
