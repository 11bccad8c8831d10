/*
 * Holds ten independent values for one item, filled and read only through paired getters and
 * setters. No method validates, converts or relates one field to another. String fields start as
 * null and int fields as 0 until a setter runs, so a reader cannot tell an unset int from an
 * explicit 0. The class is final, so these accessors are its whole API.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PracticeInfo {

    private String contentName;

    private String coverUrl;

    private String goodsId;

    private int goodsType;

    private String lecturerName;

    /**
     * Kept as a plain int, not a boolean; the class gives no meaning to any value, so callers must
     * agree on the codes themselves.
     */
    private int onlineFlag;

    /**
     * Stored beside statusMsg but never checked against it; setting one leaves the other
     * unchanged.
     */
    private int statusCode;

    private String statusMsg;

    private String subject;

    private String title;

    public final String getContentName() {
        return this.contentName;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusMsg() {
        return this.statusMsg;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
