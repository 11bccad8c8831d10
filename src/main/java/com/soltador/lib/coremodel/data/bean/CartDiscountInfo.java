/*
 * Mutable holder for one cart discount record. It stores the coupon's identity (name, number, type
 * and the per-user coupon number) and several discount amounts and settings, each read and written
 * through its own getter and setter. No method computes or checks anything, so fullAmount,
 * fullDiscountAmount, directDiscountAmount, discountFee and discount are never reconciled with one
 * another here. The class does not implement Serializable, unlike several sibling beans in this
 * package.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * 购物车满减信息。
 */
public final class CartDiscountInfo {

  private String couponName;
  private String couponNo;
  private int couponType;
  private int directDiscountAmount;
  /**
   * The only floating-point value here; the other amounts are whole ints, so arithmetic mixing
   * them with this one promotes to double.
   */
  private double discount;
  private String discountContent;
  private int discountFee;
  private int discountMethod;
  private int fullAmount;
  private int fullDiscountAmount;
  /**
   * Stored separately from couponNo; setting one never changes the other.
   */
  private String userCouponNo;

  public String getCouponName() {
    return this.couponName;
  }

  public String getCouponNo() {
    return this.couponNo;
  }

  public int getCouponType() {
    return this.couponType;
  }

  public int getDirectDiscountAmount() {
    return this.directDiscountAmount;
  }

  public double getDiscount() {
    return this.discount;
  }

  public String getDiscountContent() {
    return this.discountContent;
  }

  public int getDiscountFee() {
    return this.discountFee;
  }

  public int getDiscountMethod() {
    return this.discountMethod;
  }

  public int getFullAmount() {
    return this.fullAmount;
  }

  public int getFullDiscountAmount() {
    return this.fullDiscountAmount;
  }

  public String getUserCouponNo() {
    return this.userCouponNo;
  }

  public void setCouponName(String couponName) {
    this.couponName = couponName;
  }

  public void setCouponNo(String couponNo) {
    this.couponNo = couponNo;
  }

  public void setCouponType(int couponType) {
    this.couponType = couponType;
  }

  public void setDirectDiscountAmount(int directDiscountAmount) {
    this.directDiscountAmount = directDiscountAmount;
  }

  public void setDiscount(double discount) {
    this.discount = discount;
  }

  public void setDiscountContent(String discountContent) {
    this.discountContent = discountContent;
  }

  public void setDiscountFee(int discountFee) {
    this.discountFee = discountFee;
  }

  public void setDiscountMethod(int discountMethod) {
    this.discountMethod = discountMethod;
  }

  public void setFullAmount(int fullAmount) {
    this.fullAmount = fullAmount;
  }

  public void setFullDiscountAmount(int fullDiscountAmount) {
    this.fullDiscountAmount = fullDiscountAmount;
  }

  public void setUserCouponNo(String userCouponNo) {
    this.userCouponNo = userCouponNo;
  }
}
