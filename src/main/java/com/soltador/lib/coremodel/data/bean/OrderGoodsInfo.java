/*
 * Describes one line of goods in an order: identifiers, name, cover link, validity times as
 * Strings, and int price, count, discount and total values. Getters and setters copy values
 * straight through with no checks, and the class is Serializable; because every field is a String
 * or an int, serializing it needs nothing further from other types.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the JVM derives one from the fields, so changing them stops
 * older serialized forms from being read back.
 */
public final class OrderGoodsInfo implements Serializable {
    private String coverUrl;
    /**
     * Spelled discountsFree and goodsTotalFree here, while OrderDetailData and OrderInfo use
     * discountsFee and goodsTotalFee; the accessor names follow each spelling, so code moving
     * values between these classes must pair them by hand.
     */
    private int discountsFree;
    /**
     * Both validity times are kept as text and are never parsed or compared here.
     */
    private String effectiveTime;
    private String failureTime;
    private String goodsId;
    private int goodsMode;
    private String goodsName;
    private int goodsNum;
    private int goodsPrices;
    private int goodsTotalFree;
    private int goodsType;
    private int payerTotal;

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final int getDiscountsFree() {
        return this.discountsFree;
    }

    public final String getEffectiveTime() {
        return this.effectiveTime;
    }

    public final String getFailureTime() {
        return this.failureTime;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsMode() {
        return this.goodsMode;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final int getGoodsPrices() {
        return this.goodsPrices;
    }

    public final int getGoodsTotalFree() {
        return this.goodsTotalFree;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setDiscountsFree(int discountsFree) {
        this.discountsFree = discountsFree;
    }

    public final void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public final void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsMode(int goodsMode) {
        this.goodsMode = goodsMode;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setGoodsPrices(int goodsPrices) {
        this.goodsPrices = goodsPrices;
    }

    public final void setGoodsTotalFree(int goodsTotalFree) {
        this.goodsTotalFree = goodsTotalFree;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }
}
