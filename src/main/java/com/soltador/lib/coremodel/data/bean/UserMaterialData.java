/*
 * Groups a list of MaterialInfo entries with the goodsId, contentName and lecturer strings stored
 * beside it, as a serializable bean with final accessors and no logic of its own.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

public final class UserMaterialData implements Serializable {
    private String contentName;
    private String goodsId;
    private String lecturerLabel;
    private String lecturerName;
    /**
     * Null until set; the setter keeps the caller's list and the getter hands back that same list,
     * so edits on either side change what this bean holds.
     */
    private List<MaterialInfo> materialInfoVoList;

    public final String getContentName() {
        return this.contentName;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getLecturerLabel() {
        return this.lecturerLabel;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final List<MaterialInfo> getMaterialInfoVoList() {
        return this.materialInfoVoList;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setLecturerLabel(String lecturerLabel) {
        this.lecturerLabel = lecturerLabel;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public final void setMaterialInfoVoList(List<MaterialInfo> materialInfoVoList) {
        this.materialInfoVoList = materialInfoVoList;
    }
}
