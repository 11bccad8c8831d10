/*
 * Holds one record's profile, audit and tally values behind plain accessors that store and return
 * fields unchanged. It implements Serializable without declaring serialVersionUID, so Java derives
 * the ID from the class shape. Adding, removing or retyping a field therefore changes the ID, and
 * instances serialized before the change will fail to load. Every field is a String or an int,
 * both serializable, so no member blocks serialization.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class PromoteStatusData implements Serializable {

    private String auditRemark;

    /**
     * An int code stored apart from auditRemark; no method links the two, so each must be set on
     * its own.
     */
    private int auditStatus;

    private int bindUserNum;

    private String headImg;

    private String id;

    private String name;

    private int orderNum;

    private String phone;

    private String promoteCode;

    private String realName;

    /**
     * An int, so the total cannot hold a fractional part; it is stored as given, not computed from
     * orderNum.
     */
    private int totalPrice;

    /**
     * Separate from auditStatus; neither is derived from the other, and both read 0 until set.
     */
    private int userStatus;

    public final String getAuditRemark() {
        return this.auditRemark;
    }

    public final int getAuditStatus() {
        return this.auditStatus;
    }

    public final int getBindUserNum() {
        return this.bindUserNum;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOrderNum() {
        return this.orderNum;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPromoteCode() {
        return this.promoteCode;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final int getTotalPrice() {
        return this.totalPrice;
    }

    public final int getUserStatus() {
        return this.userStatus;
    }

    public final void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public final void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public final void setBindUserNum(int bindUserNum) {
        this.bindUserNum = bindUserNum;
    }

    public final void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPromoteCode(String promoteCode) {
        this.promoteCode = promoteCode;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
