/*
 * Carries one download record as a serializable, mutable bean: ids for the user, tenant, goods,
 * material, schedule and sub-order, plus progress, node type, terminal type, IP address and a
 * reason string. Each field has a final getter and setter that copy the value straight in or out.
 * The numeric ids are primitives, so they read as 0 rather than null when unset, while the String
 * fields read as null.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 *  下载
 */
public final  class DownloadRecordInfo implements Serializable {

    private int platformUserId;
    /**
     * A float with no bounds enforced; whatever the caller sets is stored.
     */
    private float progress;
    private int nodeType;
    private long scheduleId;
    private String ipAddr;
    private String goodsId;
    private int tenantId;
    private String reason;
    /**
     * A String user id kept alongside the int platformUserId; the two are set separately and
     * nothing here ties one to the other.
     */
    private String userId;
    private String externalMaterialId;
    private String terminalType;
    private String materialId;
    /**
     * A primitive long, so an unset record reports sub-order 0, which cannot be told apart from a
     * real 0 value.
     */
    private long subOrderId;

    public final String getExternalMaterialId() {
        return this.externalMaterialId;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getIpAddr() {
        return this.ipAddr;
    }

    public final String getMaterialId() {
        return this.materialId;
    }

    public final int getNodeType() {
        return this.nodeType;
    }

    public final int getPlatformUserId() {
        return this.platformUserId;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final String getReason() {
        return this.reason;
    }

    public final long getScheduleId() {
        return this.scheduleId;
    }

    public final long getSubOrderId() {
        return this.subOrderId;
    }

    public final int getTenantId() {
        return this.tenantId;
    }

    public final String getTerminalType() {
        return this.terminalType;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setExternalMaterialId(String externalMaterialId) {
        this.externalMaterialId = externalMaterialId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public final void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public final void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public final void setPlatformUserId(int platformUserId) {
        this.platformUserId = platformUserId;
    }

    /**
     * Stores the value as given, without clamping it to any range.
     */
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final void setSubOrderId(long subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
