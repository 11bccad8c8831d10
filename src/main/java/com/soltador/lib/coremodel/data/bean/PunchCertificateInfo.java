/*
 * Carries the data for one certificate as a mutable, Serializable bean whose getters and setters
 * each read or assign a single field and do nothing else. Every numeric field is boxed Integer or
 * Long, so each can be null. Only isCertificateShow has a starting value. No method links one
 * field to another: counts, flags and texts are stored exactly as given, with no range or
 * consistency checks.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is non-transient, so all of them go into the serialized form. The class declares no
 * serialVersionUID, so the stream identifier is computed from the class's members. Adding,
 * removing or retyping a field makes copies serialized before the change unreadable.
 */
public final class PunchCertificateInfo implements Serializable {
    private String backgroundImage;

    private String certificateNo;

    private Integer certificateNumber;

    private String certificateTenant;

    private Integer condition;

    /**
     * Kept as text rather than a date type, like createdAt. The class neither parses nor checks
     * the format, so whatever string the setter receives is what the getter returns.
     */
    private String conditionTime;

    private String content;

    private Integer courseTitleType;

    private String createdAt;

    private String customQrCode;

    private String customTitle;

    private String encourageContent;

    /**
     * Each finish field is independent. Setting finishCourse does not touch finishCourseCount, for
     * example, so a caller that needs the pairs to agree must set both.
     */
    private Integer finishContentCount;

    private Integer finishCourse;

    private Integer finishCourseCount;

    private Integer finishPunch;

    private Integer finishPunchCount;

    private Integer finishTask;

    private Integer finishTaskCount;

    private String guidanceContent;

    private String headImg;

    /**
     * The identifiers mix types: id and platformUserId are Long, userId is String. Boxed Long
     * values must be compared with equals. Two separate Long.valueOf(1000L) results are different
     * objects, so == is false, while values from -128 to 127 come from a cache and happen to
     * compare equal with ==.
     */
    private Long id;

    /**
     * Null until setImageInfoList is called. The list is held by reference, and serializing this
     * object succeeds only if the list object placed here and its elements are serializable at run
     * time.
     */
    private List<CertificateImagesInfo> imageInfoList;

    private Integer imageType;
    /**
     * Starts as Boolean.FALSE, so a fresh object answers false rather than null.
     * setCertificateShow(null) can still store null, and using the result in a boolean context
     * then throws NullPointerException on unboxing.
     */
    private Boolean isCertificateShow = Boolean.FALSE;

    private String name;

    private Long platformUserId;

    private String previewImage;

    private Integer punchCount;

    private Integer qrCodeSetting;

    private Long scheduleId;

    private String seal;

    private String shareContent;

    /**
     * Held as Integer, not boolean, like showQrCode and showTime. Any value, including null, is
     * accepted, and the class gives no mapping from these numbers to true or false.
     */
    private Integer showCourseTitle;

    private Integer showQrCode;

    private Integer showTime;

    private Integer status;

    private Long tenantId;

    private String title;

    private Integer type;

    private String userId;

    private String userName;

    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    public final String getCertificateNo() {
        return this.certificateNo;
    }

    public final Integer getCertificateNumber() {
        return this.certificateNumber;
    }

    public final String getCertificateTenant() {
        return this.certificateTenant;
    }

    public final Integer getCondition() {
        return this.condition;
    }

    public final String getConditionTime() {
        return this.conditionTime;
    }

    public final String getContent() {
        return this.content;
    }

    public final Integer getCourseTitleType() {
        return this.courseTitleType;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCustomQrCode() {
        return this.customQrCode;
    }

    public final String getCustomTitle() {
        return this.customTitle;
    }

    public final String getEncourageContent() {
        return this.encourageContent;
    }

    public final Integer getFinishContentCount() {
        return this.finishContentCount;
    }

    public final Integer getFinishCourse() {
        return this.finishCourse;
    }

    public final Integer getFinishCourseCount() {
        return this.finishCourseCount;
    }

    public final Integer getFinishPunch() {
        return this.finishPunch;
    }

    public final Integer getFinishPunchCount() {
        return this.finishPunchCount;
    }

    public final Integer getFinishTask() {
        return this.finishTask;
    }

    public final Integer getFinishTaskCount() {
        return this.finishTaskCount;
    }

    public final String getGuidanceContent() {
        return this.guidanceContent;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final Long getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object.
     */
    public final List<CertificateImagesInfo> getImageInfoList() {
        return this.imageInfoList;
    }

    public final Integer getImageType() {
        return this.imageType;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getPlatformUserId() {
        return this.platformUserId;
    }

    public final String getPreviewImage() {
        return this.previewImage;
    }

    public final Integer getPunchCount() {
        return this.punchCount;
    }

    public final Integer getQrCodeSetting() {
        return this.qrCodeSetting;
    }

    public final Long getScheduleId() {
        return this.scheduleId;
    }

    public final String getSeal() {
        return this.seal;
    }

    public final String getShareContent() {
        return this.shareContent;
    }

    public final Integer getShowCourseTitle() {
        return this.showCourseTitle;
    }

    public final Integer getShowQrCode() {
        return this.showQrCode;
    }

    public final Integer getShowTime() {
        return this.showTime;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Long getTenantId() {
        return this.tenantId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Returns the wrapper Boolean, so if (info.isCertificateShow()) auto-unboxes and throws
     * NullPointerException when null has been stored.
     */
    public final Boolean isCertificateShow() {
        return this.isCertificateShow;
    }

    public final void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public final void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public final void setCertificateNumber(Integer certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public final void setCertificateShow(Boolean isCertificateShow) {
        this.isCertificateShow = isCertificateShow;
    }

    public final void setCertificateTenant(String certificateTenant) {
        this.certificateTenant = certificateTenant;
    }

    public final void setCondition(Integer condition) {
        this.condition = condition;
    }

    public final void setConditionTime(String conditionTime) {
        this.conditionTime = conditionTime;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCourseTitleType(Integer courseTitleType) {
        this.courseTitleType = courseTitleType;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCustomQrCode(String customQrCode) {
        this.customQrCode = customQrCode;
    }

    public final void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public final void setEncourageContent(String encourageContent) {
        this.encourageContent = encourageContent;
    }

    public final void setFinishContentCount(Integer finishContentCount) {
        this.finishContentCount = finishContentCount;
    }

    public final void setFinishCourse(Integer finishCourse) {
        this.finishCourse = finishCourse;
    }

    public final void setFinishCourseCount(Integer finishCourseCount) {
        this.finishCourseCount = finishCourseCount;
    }

    public final void setFinishPunch(Integer finishPunch) {
        this.finishPunch = finishPunch;
    }

    public final void setFinishPunchCount(Integer finishPunchCount) {
        this.finishPunchCount = finishPunchCount;
    }

    public final void setFinishTask(Integer finishTask) {
        this.finishTask = finishTask;
    }

    public final void setFinishTaskCount(Integer finishTaskCount) {
        this.finishTaskCount = finishTaskCount;
    }

    public final void setGuidanceContent(String guidanceContent) {
        this.guidanceContent = guidanceContent;
    }

    public final void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show through getImageInfoList.
     */
    public final void setImageInfoList(List<CertificateImagesInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    public final void setImageType(Integer imageType) {
        this.imageType = imageType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPlatformUserId(Long platformUserId) {
        this.platformUserId = platformUserId;
    }

    public final void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public final void setPunchCount(Integer punchCount) {
        this.punchCount = punchCount;
    }

    public final void setQrCodeSetting(Integer qrCodeSetting) {
        this.qrCodeSetting = qrCodeSetting;
    }

    public final void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final void setSeal(String seal) {
        this.seal = seal;
    }

    public final void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public final void setShowCourseTitle(Integer showCourseTitle) {
        this.showCourseTitle = showCourseTitle;
    }

    public final void setShowQrCode(Integer showQrCode) {
        this.showQrCode = showQrCode;
    }

    public final void setShowTime(Integer showTime) {
        this.showTime = showTime;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
