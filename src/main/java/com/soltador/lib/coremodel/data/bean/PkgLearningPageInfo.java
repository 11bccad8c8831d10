/*
 * Carries one entry of a package learning page: goods ids and names, several price values, cover
 * data, live sessions, a material goods detail and tenant data, each exposed by a plain getter and
 * setter. Nothing is computed here. Object fields and lists are held by reference, not copied, so
 * changes made through a returned object or list show in this one.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class PkgLearningPageInfo {
    private String orderNo;

    /**
     * Holds a single cover extension object only. Unlike PkgCourseDetailData, this class has no
     * list form of it.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;

    private List<PkgCourseLiveInfo> liveInfoVoList;

    private MaterialGoodsDetailInfo materialGoodsDetailVo;

    private TenantInfo tenantVO;

    /**
     * associateGoodsId and associateGoodsType are stored independently, and the class does not
     * require one when the other is set.
     */
    private String associateGoodsId;

    private String coverUrl;

    private String goodsId;

    private String goodsName;

    private int associateGoodsType;

    /**
     * A primitive long that reads 0 when never set.
     */
    private long failureTime;

    /**
     * A primitive long, so an unset id reads 0, not null as the Long id in PkgCourseDetailData
     * does. Callers cannot tell an unset id from a real 0.
     */
    private long id;

    /**
     * originalPrice, packagePrice and salePrice are three separate ints. The class keeps no
     * ordering between them and derives none from another, so any discount is left to the caller:
     * an originalPrice of 100 and a salePrice of 80 give a difference of 20 only if the caller
     * subtracts them.
     */
    private int originalPrice;

    private int packagePrice;

    private int productCategory;

    private int salePrice;

    public final String getAssociateGoodsId() {
        return this.associateGoodsId;
    }

    public final int getAssociateGoodsType() {
        return this.associateGoodsType;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final long getFailureTime() {
        return this.failureTime;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. It is null
     * until setLiveInfoVoList is called.
     */
    public final List<PkgCourseLiveInfo> getLiveInfoVoList() {
        return this.liveInfoVoList;
    }

    public final MaterialGoodsDetailInfo getMaterialGoodsDetailVo() {
        return this.materialGoodsDetailVo;
    }

    public final String getOrderNo() {
        return this.orderNo;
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

    public final int getSalePrice() {
        return this.salePrice;
    }

    public final TenantInfo getTenantVO() {
        return this.tenantVO;
    }

    public final void setAssociateGoodsId(String associateGoodsId) {
        this.associateGoodsId = associateGoodsId;
    }

    public final void setAssociateGoodsType(int associateGoodsType) {
        this.associateGoodsType = associateGoodsType;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setFailureTime(long failureTime) {
        this.failureTime = failureTime;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLiveInfoVoList(List<PkgCourseLiveInfo> liveInfoVoList) {
        this.liveInfoVoList = liveInfoVoList;
    }

    public final void setMaterialGoodsDetailVo(MaterialGoodsDetailInfo materialGoodsDetailVo) {
        this.materialGoodsDetailVo = materialGoodsDetailVo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public final void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public final void setTenantVO(TenantInfo tenantVO) {
        this.tenantVO = tenantVO;
    }
}
