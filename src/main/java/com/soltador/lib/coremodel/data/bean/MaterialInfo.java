/*
 * Describes one material attached to a goods entry, such as a video or document, as a Serializable
 * bean; every getter returns the stored field and every setter overwrites it without checks. All
 * fields are Strings or ints, so Java serialization of an instance needs no other type to be
 * serializable. With no serialVersionUID declared, the runtime computes one from the class shape,
 * so adding or removing a member makes older serialized copies fail to read with
 * InvalidClassException.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * <p>图文资料</p>
 */
public final class MaterialInfo implements Serializable {

    /**
     * goodsId ties the material to a goods entry only by value; no object reference is held.
     */
    private String goodsId;

    /**
     * id and materialId are separate Strings; nothing here keeps them equal or derives one from
     * the other.
     */
    private String id;
    /**
     * 素材描述
     */
    private String materialDes;

    /**
     * An extra URL beside materialUrl; it is stored independently and may be null when the other
     * is set.
     */
    private String materialFrameUrl;

    private String materialId;
    /**
     * 素材名字
     */
    private String materialName;
    /**
     * 素材大小
     */
    private int materialSize;
    /**
     * 素材类型1-视频
     * 2-pdf文档
     * 3-缩略图
     * 4-视频拖动进度条的缩略图,5-word文档
     */
    private int materialType;
    /**
     * 素材地址
     */
    private String materialUrl;
    /**
     * 备注
     */
    private String remark;

    /**
     * @return goodsId
     */
    public final String getGoodsId() {
        return this.goodsId;
    }

    /**
     * @return id
     */
    public final String getId() {
        return this.id;
    }

    /**
     * @return materialDes
     */
    public final String getMaterialDes() {
        return this.materialDes;
    }

    /**
     * @return materialFrameUrl
     */
    public final String getMaterialFrameUrl() {
        return this.materialFrameUrl;
    }

    /**
     * @return materialId
     */
    public final String getMaterialId() {
        return this.materialId;
    }

    /**
     * @return materialName
     */
    public final String getMaterialName() {
        return this.materialName;
    }

    /**
     * @return materialSize
     */
    public final int getMaterialSize() {
        // An int, so a size the mapper never set reads as 0.
        return this.materialSize;
    }

    /**
     * @return materialType
     */
    public final int getMaterialType() {
        // Returns the raw type code; a value outside the listed ones, or 0 when never set, is
        // returned as is and must be handled by the caller.
        return this.materialType;
    }

    /**
     * @return materialUrl
     */
    public final String getMaterialUrl() {
        return this.materialUrl;
    }

    /**
     * @return remark
     */
    public final String getRemark() {
        return this.remark;
    }

    /**
     * @param goodsId String
     */
    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * @param id String
     */
    public final void setId(String id) {
        this.id = id;
    }

    /**
     * @param materialDes String
     */
    public final void setMaterialDes(String materialDes) {
        this.materialDes = materialDes;
    }

    /**
     * @param materialFrameUrl String
     */
    public final void setMaterialFrameUrl(String materialFrameUrl) {
        this.materialFrameUrl = materialFrameUrl;
    }

    /**
     * @param materialId String
     */
    public final void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * @param materialName String
     */
    public final void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    /**
     * @param materialSize int
     */
    public final void setMaterialSize(int materialSize) {
        this.materialSize = materialSize;
    }

    /**
     * @param materialType int
     */
    public final void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    /**
     * @param materialUrl String
     */
    public final void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    /**
     * @param remark String
     */
    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
