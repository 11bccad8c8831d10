/*
 * Mutable state for one participant in a session: identity (id, name, avatar, role), flags for
 * audio, camera, video, screen share and talking, volume and quality readings, and the
 * TXCloudVideoView tied to the participant. Each boolean has an is-getter and a setter without the
 * "is" prefix, which is the usual JavaBeans form. Nothing here keeps the flags consistent with one
 * another; each one changes only through its own setter.
 */
package com.soltador.lib.coremodel.data.bean;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LinkUserInfo {
    private boolean isAudioAvailable;

    /**
     * audioVolume and volume are separate fields with separate setters; writing one leaves the
     * other unchanged.
     */
    private int audioVolume;

    private boolean isCameraAvailable;

    /**
     * The bean holds a strong reference to the view, so the view stays reachable for as long as
     * this object is; setMRoomVideoView(null) drops that reference. The getter and setter names
     * keep the field's m prefix.
     */
    private TXCloudVideoView mRoomVideoView;

    private int quality;

    private int role;

    private boolean isScreenShareAvailable;

    /**
     * isSelf is only what the caller last set; the class never compares userId with anything to
     * derive it.
     */
    private boolean isSelf;

    private boolean isTalk;

    private String userAvatar;

    private String userId;

    private String userName;

    /**
     * isVideoAvailable and isVideoPlaying are independent flags, so an entry can be marked playing
     * while video is marked unavailable unless callers keep the two in step.
     */
    private boolean isVideoAvailable;

    private boolean isVideoPlaying;

    private int videoStreamType;

    private int volume;

    public final int getAudioVolume() {
        return audioVolume;
    }

    public final TXCloudVideoView getMRoomVideoView() {
        return mRoomVideoView;
    }

    public final int getQuality() {
        return quality;
    }

    public final int getRole() {
        return role;
    }

    public final String getUserAvatar() {
        return userAvatar;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final int getVideoStreamType() {
        return videoStreamType;
    }

    public final int getVolume() {
        return volume;
    }

    public final boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    public final boolean isCameraAvailable() {
        return isCameraAvailable;
    }

    public final boolean isScreenShareAvailable() {
        return isScreenShareAvailable;
    }

    public final boolean isSelf() {
        return isSelf;
    }

    public final boolean isTalk() {
        return isTalk;
    }

    public final boolean isVideoAvailable() {
        return isVideoAvailable;
    }

    public final boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public final void setAudioAvailable(boolean isAudioAvailable) {
        this.isAudioAvailable = isAudioAvailable;
    }

    public final void setAudioVolume(int audioVolume) {
        this.audioVolume = audioVolume;
    }

    public final void setCameraAvailable(boolean isCameraAvailable) {
        this.isCameraAvailable = isCameraAvailable;
    }

    public final void setMRoomVideoView(TXCloudVideoView mRoomVideoView) {
        this.mRoomVideoView = mRoomVideoView;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final void setRole(int role) {
        this.role = role;
    }

    public final void setScreenShareAvailable(boolean isScreenShareAvailable) {
        this.isScreenShareAvailable = isScreenShareAvailable;
    }

    public final void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public final void setTalk(boolean isTalk) {
        this.isTalk = isTalk;
    }

    public final void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setVideoAvailable(boolean isVideoAvailable) {
        this.isVideoAvailable = isVideoAvailable;
    }

    public final void setVideoPlaying(boolean isVideoPlaying) {
        this.isVideoPlaying = isVideoPlaying;
    }

    public final void setVideoStreamType(int videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
    }
}
