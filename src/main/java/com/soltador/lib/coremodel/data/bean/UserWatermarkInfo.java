/*
 * Holds one watermark configuration record: content text, type codes, an activation code, a
 * download switch and owning ids. Every field uses a boxed type, so any of them can be null, and
 * unboxing a null one into a primitive throws NullPointerException.
 */
package com.soltador.lib.coremodel.data.bean;

public final class UserWatermarkInfo {

    /**
     * configType : 1
     * content : string
     * createUserId : 0
     * enableDownload : true
     * goodsId : string
     * id : 0
     * isActivated : 1
     * tenantId : 1
     * type : 1
     */

    private Integer configType;
    private String content;
    private Long createUserId;
    /**
     * Starts as Boolean.FALSE rather than null, but calling setEnableDownload(null) still stores
     * null.
     */
    private Boolean enableDownload = false;
    private String goodsId;
    private Long id;
    private Integer isActivated;
    private Long tenantId;
    private Integer type;

    /**
     * Returns the boxed Integer code, not a boolean. JavaBeans introspection accepts an
     * is-prefixed getter only for a primitive boolean, so accessor-based tools see activated as
     * write-only through setActivated, while field-based mapping uses the name isActivated.
     */
    public final Integer isActivated() {
        return isActivated;
    }

    public final void setActivated(Integer is_activated) {
        this.isActivated = is_activated;
    }

    public final Integer getConfigType() {
        return configType;
    }

    public final void setConfigType(final Integer value) {
        this.configType = value;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(final String value) {
        this.content = value;
    }

    public final Long getCreateUserId() {
        return createUserId;
    }

    public final void setCreateUserId(final Long value) {
        this.createUserId = value;
    }

    public final Boolean getEnableDownload() {
        return enableDownload;
    }

    public final void setEnableDownload(final Boolean value) {
        this.enableDownload = value;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final void setGoodsId(final String value) {
        this.goodsId = value;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(final Long value) {
        this.id = value;
    }

    public final Long getTenantId() {
        return tenantId;
    }

    public final void setTenantId(final Long value) {
        this.tenantId = value;
    }

    public final Integer getType() {
        return type;
    }

    public final void setType(final Integer value) {
        this.type = value;
    }
}
