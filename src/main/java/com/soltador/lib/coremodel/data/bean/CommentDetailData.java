/*
 * Holds one course's review detail for display: the text, goods and lecturer names, image list and
 * star level, all stored as given with no checks.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * 课程评价详情单个课程数据
 */
public final class CommentDetailData {
  /** 评论内容 */
  private String content;
  /** 商品名称 */
  private String goodsName;
  /** 评论图片集合 */
  private List<String> imgList;
  /** 讲师名称 */

  private String lecturerName;
  /** 课程评分星级 */
  private int level;

  public String getContent() {
    return this.content;
  }

  public String getGoodsName() {
    return this.goodsName;
  }

  /**
   * Returns the stored list itself, null until set.
   */
  public List<String> getImgList() {
    return this.imgList;
  }

  public String getLecturerName() {
    return this.lecturerName;
  }

  /**
   * Unset reads 0; no range is enforced on the star level.
   */
  public int getLevel() {
    return this.level;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public void setImgList(List<String> imgList) {
    this.imgList = imgList;
  }

  public void setLecturerName(String lecturerName) {
    this.lecturerName = lecturerName;
  }

  public void setLevel(int level) {
    this.level = level;
  }
}
