/*
 * Records the shipping details for one prize winner: who receives the parcel and where, who the
 * winner is, the carrier code and tracking number, a status, and who last handled it and when. It
 * is a plain mutable holder with one getter and setter per field and no logic, so values pass
 * through unchanged and unset fields read as null or 0.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LivePrizeLogisticDetailInfo {
    /**
     * The addressee fields describe the recipient and are stored apart from the winnerUser fields,
     * so the two may differ and neither is filled from the other.
     */
    private String addressee;
    private String addresseePhone;
    /**
     * The carrier is kept as an int code rather than a name; the class holds no mapping from codes
     * to carriers, and an unset value reads as 0.
     */
    private int expressCompany;
    private String id;
    private String operateName;
    /**
     * operateTime and updateTime are plain strings; no format is enforced or parsed here.
     */
    private String operateTime;
    private String recipientAddress;
    /**
     * Status is an int code with no range check. An unset record reports 0, which callers cannot
     * tell apart from an explicit 0.
     */
    private int status;
    private String trackingNumber;
    private String updateTime;
    private String winnerUserId;
    private String winnerUserName;
    private String winnerUserPhone;

    public final String getAddressee() {
        return this.addressee;
    }

    public final String getAddresseePhone() {
        return this.addresseePhone;
    }

    public final int getExpressCompany() {
        return this.expressCompany;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOperateName() {
        return this.operateName;
    }

    public final String getOperateTime() {
        return this.operateTime;
    }

    public final String getRecipientAddress() {
        return this.recipientAddress;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTrackingNumber() {
        return this.trackingNumber;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getWinnerUserId() {
        return this.winnerUserId;
    }

    public final String getWinnerUserName() {
        return this.winnerUserName;
    }

    public final String getWinnerUserPhone() {
        return this.winnerUserPhone;
    }

    public final void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public final void setAddresseePhone(String addresseePhone) {
        this.addresseePhone = addresseePhone;
    }

    public final void setExpressCompany(int expressCompany) {
        this.expressCompany = expressCompany;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public final void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public final void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setWinnerUserId(String winnerUserId) {
        this.winnerUserId = winnerUserId;
    }

    public final void setWinnerUserName(String winnerUserName) {
        this.winnerUserName = winnerUserName;
    }

    public final void setWinnerUserPhone(String winnerUserPhone) {
        this.winnerUserPhone = winnerUserPhone;
    }
}
