/*
 * Describes one course in a download list as a mutable Serializable bean, holding its chapters as
 * an ArrayList of DownloadChapterInfo along with goods, order and schedule ids and display text.
 * DownloadGroupInfo holds a list of these, so the three download beans nest as group, course,
 * chapter.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class DownloadCourseInfo implements Serializable {
    /**
     * Declared as ArrayList rather than List, so setChapterList only accepts an ArrayList; the
     * reference is stored and returned without copying and is null until set.
     */
    private ArrayList<DownloadChapterInfo> chapterList;
    private String courseId;
    private String desc;
    private String externalMaterialId;
    private String goodsId;
    private int goodsType;
    private String imageUrl;
    /**
     * isAuth and isCheck are independent primitive flags, both false until set; setCheck here does
     * not touch the chapters' own isCheck flags.
     */
    private boolean isAuth;
    private boolean isCheck;
    private String lastStudyName;
    /**
     * An int code, not a boolean, with no range checks.
     */
    private int onlineFlag;
    /**
     * A single string; nothing here splits or parses it.
     */
    private String packageGoodsIds;
    private long scheduleId;
    /**
     * Stored as given; nothing here sums it from the chapters' fileSize values.
     */
    private long size;
    /**
     * Primitive longs, so an unset schedule or sub-order id reads as 0.
     */
    private long subOrderId;
    private String title;

    public final ArrayList<DownloadChapterInfo> getChapterList() {
        return this.chapterList;
    }

    public final String getCourseId() {
        return this.courseId;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getExternalMaterialId() {
        return this.externalMaterialId;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLastStudyName() {
        return this.lastStudyName;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final String getPackageGoodsIds() {
        return this.packageGoodsIds;
    }

    public final long getScheduleId() {
        return this.scheduleId;
    }

    public final long getSize() {
        return this.size;
    }

    public final long getSubOrderId() {
        return this.subOrderId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isAuth() {
        return this.isAuth;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final void setAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public final void setChapterList(ArrayList<DownloadChapterInfo> arrayList) {
        this.chapterList = arrayList;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setExternalMaterialId(String externalMaterialId) {
        this.externalMaterialId = externalMaterialId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLastStudyName(String lastStudyName) {
        this.lastStudyName = lastStudyName;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setPackageGoodsIds(String packageGoodsIds) {
        this.packageGoodsIds = packageGoodsIds;
    }

    public final void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setSubOrderId(long subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
