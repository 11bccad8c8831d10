/*
 * Describes one video entry with its goods, material, name, url and duration as a Serializable
 * bean of Strings, a double and a boxed Integer; all members simply store and return fields.
 * goodsType may be null, so unboxing getGoodsType() into an int without a check throws
 * NullPointerException.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class OfflineVideoInfo implements Serializable {

    /**
     * duration is a double with no unit or range enforced here.
     */
    private double duration;

    private String goodsId;

    private Integer goodsType;

    private String materialId;

    private String name;

    private String url;

    public final double getDuration() {
        return this.duration;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final Integer getGoodsType() {
        return this.goodsType;
    }

    public final String getMaterialId() {
        return this.materialId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDuration(double duration) {
        this.duration = duration;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public final void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
