/*
 * Describes one certificate image record as a mutable Serializable bean: its id, url, type and
 * status codes, and who created and updated it and when. Accessors store and return values
 * unchanged.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class CertificateImagesInfo implements Serializable {
    private Integer businessType;
    /**
     * Creator and updater are boxed Long ids and may be null, while the create and update times
     * are kept as strings, not parsed into dates or numbers.
     */
    private Long createBy;
    private String createTime;
    private String id;
    /**
     * businessType, imageType and status are boxed Integer codes with no defaults; their meanings
     * are not defined here, and null is allowed.
     */
    private Integer imageType;
    private String imageUrl;
    private Integer status;
    private Long updateBy;
    private String updateTime;

    public final Integer getBusinessType() {
        return this.businessType;
    }

    public final Long getCreateBy() {
        return this.createBy;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getImageType() {
        return this.imageType;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Long getUpdateBy() {
        return this.updateBy;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public final void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImageType(Integer imageType) {
        this.imageType = imageType;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
