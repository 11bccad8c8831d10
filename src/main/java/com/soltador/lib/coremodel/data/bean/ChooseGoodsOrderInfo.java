/*
 * Holds one chosen cart item as a goods id, a spec id and a sale price, with plain accessors and
 * no checks.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * 选择购物车商品的方案。
 */
public final class ChooseGoodsOrderInfo {

  /** 商品id */
  private String goodsId;
  /** 商品实际售价（单位：人民币分） */
  private int salePrice;
  /** 规格id */
  private String specId;

  public String getGoodsId() {
    return this.goodsId;
  }

  /**
   * Whole fen, so 1990 means 19.90 yuan; an unset value reads 0.
   */
  public int getSalePrice() {
    return this.salePrice;
  }

  public String getSpecId() {
    return this.specId;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public void setSalePrice(int salePrice) {
    this.salePrice = salePrice;
  }

  public void setSpecId(String specId) {
    this.specId = specId;
  }
}
