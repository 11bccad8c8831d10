/*
 * Describes one sub-course inside a package: its own id, its goods id and an associated goods id,
 * its live sessions, a material goods detail, the last studied name, two prices, a category code
 * and a permission flag. Each member only reads or writes one field.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class PkgSubCourseInfo {

    /**
     * Reuses PkgCourseLiveInfo, the same live-session type held by PkgCourseInfo and
     * PkgLearningPageInfo. The list is null until it is set.
     */
    private List<PkgCourseLiveInfo> liveInfoVoList;

    /**
     * The id is a String here, while PkgLearningPageInfo uses a long id.
     */
    private String id;

    private String goodsId;

    private String associateGoodsId;

    private MaterialGoodsDetailInfo materialGoodsDetailVo;

    private String lastStudyName;

    /**
     * packagePrice and originalPrice are stored separately with no rule between them. For values
     * of 60 and 100, the class stores both and reports no difference or discount.
     */
    private int packagePrice;

    private int originalPrice;

    private int associateGoodsType;

    private int productCategory;

    /**
     * Stays false until setHavePermission(true) is called, so a freshly built object reads as
     * having no permission.
     */
    private boolean havePermission;

    public final String getAssociateGoodsId() {
        return this.associateGoodsId;
    }

    public final int getAssociateGoodsType() {
        return this.associateGoodsType;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    /**
     * Uses the get prefix rather than the is prefix for this boolean.
     */
    public final boolean getHavePermission() {
        return this.havePermission;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastStudyName() {
        return this.lastStudyName;
    }

    public final List<PkgCourseLiveInfo> getLiveInfoVoList() {
        return this.liveInfoVoList;
    }

    public final MaterialGoodsDetailInfo getMaterialGoodsDetailVo() {
        return this.materialGoodsDetailVo;
    }

    public final int getOriginalPrice() {
        return this.originalPrice;
    }

    public final int getPackagePrice() {
        return this.packagePrice;
    }

    public final int getProductCategory() {
        return this.productCategory;
    }

    public final void setAssociateGoodsId(String associateGoodsId) {
        this.associateGoodsId = associateGoodsId;
    }

    public final void setAssociateGoodsType(int associateGoodsType) {
        this.associateGoodsType = associateGoodsType;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setHavePermission(boolean havePermission) {
        this.havePermission = havePermission;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLastStudyName(String lastStudyName) {
        this.lastStudyName = lastStudyName;
    }

    public final void setLiveInfoVoList(List<PkgCourseLiveInfo> liveInfoVoList) {
        this.liveInfoVoList = liveInfoVoList;
    }

    public final void setMaterialGoodsDetailVo(MaterialGoodsDetailInfo materialGoodsDetailVo) {
        this.materialGoodsDetailVo = materialGoodsDetailVo;
    }

    public final void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setPackagePrice(int packagePrice) {
        this.packagePrice = packagePrice;
    }

    public final void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

}
