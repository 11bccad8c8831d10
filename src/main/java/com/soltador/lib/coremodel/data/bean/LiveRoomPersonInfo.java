package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * Carries a live room's session state: mic flags for everyone, for students and for teachers, a
 * group id, landscape and vertical screen mode codes, the main screen characters, push details,
 * and a round-table status with its master id. It is a Serializable mutable holder with paired
 * accessors and no logic, so every value is exactly what was last set.
 */
public final class LiveRoomPersonInfo implements Serializable {
    /**
     * allMicOff is stored independently of studentMicStatus and teacherMicStatus. Setting it does
     * not change the other two flags, so callers must keep them in step.
     */
    private boolean allMicOff;
    private String broadcastInfo;
    private String groupId;
    /**
     * landscapeModel and verticalScreenModel are separate int codes for the two orientations;
     * nothing here checks their values or keeps them consistent.
     */
    private int landscapeModel;
    /**
     * A nested object held by reference, null until setMainScreenCharacters is called.
     */
    private MainScreenCharactersInfo mainScreenCharacters;
    /**
     * The same push details type used by LiveRoomIntelligentInfo, stored by reference and null
     * until set.
     */
    private LivePushInfo pushInfo;
    /**
     * roundTableMasterId and roundTableStatus are separate fields. The id may still hold a value
     * while the status is false, because neither setter touches the other.
     */
    private String roundTableMasterId;
    private boolean roundTableStatus;
    private boolean studentMicStatus;
    private boolean teacherMicStatus;
    private int verticalScreenModel;

    public final boolean getAllMicOff() {
        return this.allMicOff;
    }

    public final String getBroadcastInfo() {
        return this.broadcastInfo;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final int getLandscapeModel() {
        return this.landscapeModel;
    }

    public final MainScreenCharactersInfo getMainScreenCharacters() {
        return this.mainScreenCharacters;
    }

    public final LivePushInfo getPushInfo() {
        return this.pushInfo;
    }

    public final String getRoundTableMasterId() {
        return this.roundTableMasterId;
    }

    public final boolean getRoundTableStatus() {
        return this.roundTableStatus;
    }

    public final boolean getStudentMicStatus() {
        return this.studentMicStatus;
    }

    public final boolean getTeacherMicStatus() {
        return this.teacherMicStatus;
    }

    public final int getVerticalScreenModel() {
        return this.verticalScreenModel;
    }

    public final void setAllMicOff(boolean allMicOff) {
        this.allMicOff = allMicOff;
    }

    public final void setBroadcastInfo(String broadcastInfo) {
        this.broadcastInfo = broadcastInfo;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setLandscapeModel(int landscapeModel) {
        this.landscapeModel = landscapeModel;
    }

    public final void setMainScreenCharacters(MainScreenCharactersInfo mainScreenCharactersInfo) {
        this.mainScreenCharacters = mainScreenCharactersInfo;
    }

    public final void setPushInfo(LivePushInfo livePushInfo) {
        this.pushInfo = livePushInfo;
    }

    public final void setRoundTableMasterId(String roundTableMasterId) {
        this.roundTableMasterId = roundTableMasterId;
    }

    public final void setRoundTableStatus(boolean roundTableStatus) {
        this.roundTableStatus = roundTableStatus;
    }

    public final void setStudentMicStatus(boolean studentMicStatus) {
        this.studentMicStatus = studentMicStatus;
    }

    public final void setTeacherMicStatus(boolean teacherMicStatus) {
        this.teacherMicStatus = teacherMicStatus;
    }

    public final void setVerticalScreenModel(int verticalScreenModel) {
        this.verticalScreenModel = verticalScreenModel;
    }
}
