package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * Groups the settings of a room driven by a script and a video: broadcast info, a repeated-viewing
 * flag, the push details in a nested LivePushInfo, and ids and names for the script, the video and
 * its teacher. Because LivePushInfo is also Serializable, the nested push details are written
 * along with this object. The accessors store and return values unchanged.
 */
public final class LiveRoomIntelligentInfo implements Serializable {
    private String broadcastInfo;
    /**
     * Read through isRepeatedViewing() and written through setRepeatedViewing(), which gives the
     * bean property repeatedViewing; it defaults to false.
     */
    private boolean isRepeatedViewing;
    /**
     * Holds a reference, not a copy, so changes made to the LivePushInfo after setPushInfo are
     * visible here. It is null until set.
     */
    private LivePushInfo pushInfo;
    private String scriptId;
    private String scriptName;
    /**
     * Each id is paired with a name field; the two are set separately and never checked against
     * each other.
     */
    private String videoId;
    private String videoName;
    private String videoTeacherId;
    private String videoTeacherName;

    public final String getBroadcastInfo() {
        return this.broadcastInfo;
    }

    public final LivePushInfo getPushInfo() {
        return this.pushInfo;
    }

    public final String getScriptId() {
        return this.scriptId;
    }

    public final String getScriptName() {
        return this.scriptName;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoName() {
        return this.videoName;
    }

    public final String getVideoTeacherId() {
        return this.videoTeacherId;
    }

    public final String getVideoTeacherName() {
        return this.videoTeacherName;
    }

    public final boolean isRepeatedViewing() {
        return this.isRepeatedViewing;
    }

    public final void setBroadcastInfo(String broadcastInfo) {
        this.broadcastInfo = broadcastInfo;
    }

    public final void setPushInfo(LivePushInfo livePushInfo) {
        this.pushInfo = livePushInfo;
    }

    public final void setRepeatedViewing(boolean isRepeatedViewing) {
        this.isRepeatedViewing = isRepeatedViewing;
    }

    public final void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public final void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public final void setVideoTeacherId(String videoTeacherId) {
        this.videoTeacherId = videoTeacherId;
    }

    public final void setVideoTeacherName(String videoTeacherName) {
        this.videoTeacherName = videoTeacherName;
    }
}
