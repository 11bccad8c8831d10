/*
 * Serializable record of one review: status codes, content type, cover and its extended info,
 * creation timestamp, goods and order ids, images, author name and avatar, star level, and the
 * recommend and delete flags. Each field is read and written as given; no method derives one value
 * from another or checks a range. isRecommend and isDeleted are ints with is-named getters and
 * set-named setters.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * 评论信息。
 */
public final class CommentInfo implements Serializable {

  /**
   * 审核状态 0-正常
   */
  private int auditorState;

  /**
   * 评论内容 0-普通文本 1-图片地址
   */
  private int contentType;

  /**
   * 封面图
   */
  private String coverUrl;

  /**
   * 封面图扩展信息
   */
  private CoverUrlExtendInfo coverUrlExtendVo;

  /**
   * 创建时间，时间戳Timestamp
   */
  private long createAt;

  /**
   * 商品ID
   */
  private String goodsId;

  /**
   * 商品名称
   */
  private String goodsName;

  /**
   * 图片张数
   */
  private int imgNum;

  /**
   * 评论图片地址，多个以逗号隔开
   */
  private String imgs;

  /**
   * 备注
   */
  private String markContent;

  /**
   * 昵称
   */
  private String name;

  /**
   *
   * 是否显示在首页 1 显示 0 不显示
   */
  private int isRecommend;

  /**
   * 评星等级 1~5
   */
  private int order;

  /**
   * 订单号
   */
  private String orderNo;

  /**
   * 用户的ID
   */
  private String userId;

  /**
   * 虚拟用户头像
   */
  private String virHeadImg;

  /**
   * Written by setDeleted and read by isDeleted; it is kept as an int, so callers compare it
   * against a number rather than test a boolean.
   */
  private int isDeleted;

  /**
   * Unset reads 0, which the value table marks as normal.
   */
  public int getAuditorState() {
    return this.auditorState;
  }

  public int getContentType() {
    return this.contentType;
  }

  public String getCoverUrl() {
    return this.coverUrl;
  }

  /**
   * Null until setCoverUrlExtendVo is called.
   */
  public CoverUrlExtendInfo getCoverUrlExtendVo() {
    return this.coverUrlExtendVo;
  }

  public long getCreateAt() {
    return this.createAt;
  }

  public String getGoodsId() {
    return this.goodsId;
  }

  public String getGoodsName() {
    return this.goodsName;
  }

  /**
   * Not derived from imgs; setting imgs leaves this count unchanged, so the two can disagree.
   */
  public int getImgNum() {
    return this.imgNum;
  }

  /**
   * A single comma-separated String; split it on commas to get each address, for example two URLs
   * joined by one comma.
   */
  public String getImgs() {
    return this.imgs;
  }

  public String getMarkContent() {
    return this.markContent;
  }

  public String getName() {
    return this.name;
  }

  /**
   * The table allows 1 to 5, but nothing enforces it; an unset object returns 0, below that range.
   */
  public int getOrder() {
    return this.order;
  }

  public String getOrderNo() {
    return this.orderNo;
  }

  public String getUserId() {
    return this.userId;
  }

  public String getVirHeadImg() {
    return this.virHeadImg;
  }

  public int isDeleted() {
    return this.isDeleted;
  }

  /**
   * Returns the int code, not a boolean; an unset object reads 0, so it is not shown on the home
   * page.
   */
  public int isRecommend() {
    return this.isRecommend;
  }

  public void setAuditorState(int auditorState) {
    this.auditorState = auditorState;
  }

  public void setContentType(int contentType) {
    this.contentType = contentType;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
    this.coverUrlExtendVo = coverUrlExtendVo;
  }

  public void setCreateAt(long createAt) {
    this.createAt = createAt;
  }

  public void setDeleted(int isDeleted) {
    this.isDeleted = isDeleted;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public void setImgNum(int imgNum) {
    this.imgNum = imgNum;
  }

  public void setImgs(String imgs) {
    this.imgs = imgs;
  }

  public void setMarkContent(String markContent) {
    this.markContent = markContent;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setRecommend(int isRecommend) {
    this.isRecommend = isRecommend;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setVirHeadImg(String virHeadImg) {
    this.virHeadImg = virHeadImg;
  }
}
