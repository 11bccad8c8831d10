/*
 * Holds one course entry's content name, column text, cover info object, goods id and type, two
 * prices and a tenant id, each behind a plain getter and setter with no checks or conversions.
 */
package com.soltador.lib.coremodel.data.bean;

public final class TeacherPkgCourseInfo {
    private String columnContent;
    private String contentName;
    /**
     * Holds the CoverUrlExtendInfo reference as given, and it stays null until set, so callers
     * must check it before reading cover details from it.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;
    private String goodsId;
    private int goodsType;
    /**
     * marketPrice and salePrice are separate ints that default to 0. Nothing here keeps one at or
     * below the other or fixes a unit, so any comparison or formatting happens in callers.
     */
    private int marketPrice;
    private int salePrice;
    private long tenantId;

    public final String getColumnContent() {
        return columnContent;
    }

    public final String getContentName() {
        return contentName;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return coverUrlExtendVo;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final int getGoodsType() {
        return goodsType;
    }

    public final int getMarketPrice() {
        return marketPrice;
    }

    public final int getSalePrice() {
        return salePrice;
    }

    public final long getTenantId() {
        return tenantId;
    }

    public final void setColumnContent(final String value) {
        this.columnContent = value;
    }

    public final void setContentName(final String value) {
        this.contentName = value;
    }

    public final void setCoverUrlExtendVo(final CoverUrlExtendInfo value) {
        this.coverUrlExtendVo = value;
    }

    public final void setGoodsId(final String value) {
        this.goodsId = value;
    }

    public final void setGoodsType(final int value) {
        this.goodsType = value;
    }

    public final void setMarketPrice(final int value) {
        this.marketPrice = value;
    }

    public final void setSalePrice(final int value) {
        this.salePrice = value;
    }

    public final void setTenantId(final long value) {
        this.tenantId = value;
    }
}
