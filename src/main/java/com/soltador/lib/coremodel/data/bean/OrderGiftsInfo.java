/*
 * Holds one gift entry as plain Serializable fields, with getters and setters that store and
 * return values unchanged. There are four image string fields, giftsImg and its large, medium and
 * small variants, and nothing here chooses between them or fills one from another. Every field is
 * a String, an int or a boolean, so Java serialization needs no custom handling.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * @Description: 礼包详情
 */
public final class OrderGiftsInfo implements Serializable {

    private String giftsCode;

    private String giftsImg;

    private String giftsLargeImg;

    private String giftsMediumImg;

    private String giftsName;

    /**
     * A count kept as an int with no lower bound: a zero or negative value is stored as given, and
     * an unset instance reads 0.
     */
    private int giftsNum;

    private String giftsSmallImg;

    private int giftsType;

    private int gradeFlag;

    /**
     * A plain int id, so an unset instance reads 0 rather than null. Unlike OrderStudyGradeInfo,
     * which uses Integer, this class cannot tell a missing id apart from the value 0.
     */
    private int id;

    private String policyDesc;

    private int policyType;

    /**
     * A mutable selection flag, false by default. Because the setter changes this object in place,
     * every holder of the same instance sees the change.
     */
    private boolean selected;

    public final String getGiftsCode() {
        return giftsCode;
    }

    public final String getGiftsImg() {
        return giftsImg;
    }

    public final String getGiftsLargeImg() {
        return giftsLargeImg;
    }

    public final String getGiftsMediumImg() {
        return giftsMediumImg;
    }

    public final String getGiftsName() {
        return giftsName;
    }

    public final int getGiftsNum() {
        return giftsNum;
    }

    public final String getGiftsSmallImg() {
        return giftsSmallImg;
    }

    public final int getGiftsType() {
        return giftsType;
    }

    public final int getGradeFlag() {
        return gradeFlag;
    }

    public final int getId() {
        return id;
    }

    public final String getPolicyDesc() {
        return policyDesc;
    }

    public final int getPolicyType() {
        return policyType;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final void setGiftsCode(String giftsCode) {
        this.giftsCode = giftsCode;
    }

    public final void setGiftsImg(String giftsImg) {
        this.giftsImg = giftsImg;
    }

    public final void setGiftsLargeImg(String giftsLargeImg) {
        this.giftsLargeImg = giftsLargeImg;
    }

    public final void setGiftsMediumImg(String giftsMediumImg) {
        this.giftsMediumImg = giftsMediumImg;
    }

    public final void setGiftsName(String giftsName) {
        this.giftsName = giftsName;
    }

    public final void setGiftsNum(int giftsNum) {
        this.giftsNum = giftsNum;
    }

    public final void setGiftsSmallImg(String giftsSmallImg) {
        this.giftsSmallImg = giftsSmallImg;
    }

    public final void setGiftsType(int giftsType) {
        this.giftsType = giftsType;
    }

    public final void setGradeFlag(int gradeFlag) {
        this.gradeFlag = gradeFlag;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPolicyDesc(String policyDesc) {
        this.policyDesc = policyDesc;
    }

    public final void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
