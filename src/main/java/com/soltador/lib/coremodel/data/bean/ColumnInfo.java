/*
 * Serializable node for a column and its courses. Each instance holds course display data,
 * material data and flags, and columnVos nests more ColumnInfo objects, so a column and its
 * lessons form a tree of the same type. Most flags are boxed Integers that stay null until set,
 * while lesson is an int that reads 0. isExpand starts true for every new instance, so a column
 * shows expanded until setExpand(false) is called.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目信息。
 */
public final class ColumnInfo implements Serializable {

  /**
   * 合成商品id
   */
  private String cGoodsId;

  /**
   * 该专栏的课程集合
   */
  private List<ColumnInfo> columnVos;

  /**
   * 课程名
   */
  private String contentName;

  /**
   * 设置-0默认设置  0:非默认,1:默认
   */
  private Integer contentSettingFlag;

  /**
   * 课程封面
   */
  private String coverUrl;

  /**
   * 竖版课程封面
   */
  private String coverVerticalUrl;


  /**
   * 是否展开栏目集合
   */
  private boolean isExpand = true;
  /**
   * 是否可转发-0不可转发 1：可转发
   */
  private Integer forwardFlag;

  /**
   * 视频片段试看设置 1-可试看 ；0-不可试听
   */
  private Integer fragmentTrialFlag;

  /**
   * 商品ID
   */
  private String goodsId;

  /**
   * 商品类型
   */
  private Integer goodsType;

  /**
   * 直播课-跑马灯设置-0跑马灯设置 1：开启/关闭
   */
  private Integer lampFlag;

  /**
   * 课时数
   */
  private int lesson;

  private String materialDes;
  private String materialId;

  /**
   * 大小
   */
  private Integer materialSize;

  /**
   * 素材地址
   */
  private String materialUrl;

  /**
   * 防伪配置设置-0默认设置  0:非默认,1:默认
   */
  private Integer preventionFlag;

  /**
   * 试看文案配置（在商品课程介绍中），单课 直播 录播有效
   */
  private String trialContent;
  /** Seconds of this item played in the background service. */
  private Integer accumulatedDuration;

  public final String getCGoodsId() {
    return this.cGoodsId;
  }

  /**
   * Returns the stored list itself, null until set. Children may hold their own columnVos, so any
   * walk over it must handle nesting and null at each level.
   */
  public final List<ColumnInfo> getColumnVos() {
    return this.columnVos;
  }

  public final String getContentName() {
    return this.contentName;
  }

  /**
   * Boxed and may be null; unboxing a null into an int throws NullPointerException, so check it
   * before comparing with 0 or 1.
   */
  public final Integer getContentSettingFlag() {
    return this.contentSettingFlag;
  }

  public final String getCoverUrl() {
    return this.coverUrl;
  }

  public final String getCoverVerticalUrl() {
    return this.coverVerticalUrl;
  }

  public final Integer getForwardFlag() {
    return this.forwardFlag;
  }

  public final Integer getFragmentTrialFlag() {
    return this.fragmentTrialFlag;
  }

  public final String getGoodsId() {
    return this.goodsId;
  }

  public final Integer getGoodsType() {
    return this.goodsType;
  }

  public final Integer getLampFlag() {
    return this.lampFlag;
  }

  /**
   * Primitive, so an unset value reads 0 rather than null, unlike the boxed flags.
   */
  public final int getLesson() {
    return this.lesson;
  }

  public final String getMaterialDes() {
    return this.materialDes;
  }

  public final String getMaterialId() {
    return this.materialId;
  }

  /**
   * Null until set; the unit of the size is not fixed here.
   */
  public final Integer getMaterialSize() {
    return this.materialSize;
  }

  public final String getMaterialUrl() {
    return this.materialUrl;
  }

  public final Integer getPreventionFlag() {
    return this.preventionFlag;
  }

  public final String getTrialContent() {
    return this.trialContent;
  }

  /**
   * True from the field initializer until setExpand(false) is called, so fresh nodes show
   * expanded.
   */
  public final boolean isExpand() {
    return this.isExpand;
  }

  public final void setCGoodsId(String cGoodsId) {
    this.cGoodsId = cGoodsId;
  }

  /**
   * Stores the given list reference without copying it.
   */
  public final void setColumnVos(List<ColumnInfo> columnVos) {
    this.columnVos = columnVos;
  }

  public final void setContentName(String contentName) {
    this.contentName = contentName;
  }

  public final void setContentSettingFlag(Integer contentSettingFlag) {
    this.contentSettingFlag = contentSettingFlag;
  }

  public final void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public final void setCoverVerticalUrl(String coverVerticalUrl) {
    this.coverVerticalUrl = coverVerticalUrl;
  }

  public final void setExpand(boolean isExpand) {
    this.isExpand = isExpand;
  }

  /**
   * Null until set, so a caller adding seconds to it must handle null before unboxing.
   */
  public final Integer getAccumulatedDuration() {
    return accumulatedDuration;
  }

  public final void setAccumulatedDuration(Integer accumulatedDuration) {
    this.accumulatedDuration = accumulatedDuration;
  }

  public final void setForwardFlag(Integer forwardFlag) {
    this.forwardFlag = forwardFlag;
  }

  public final void setFragmentTrialFlag(Integer fragmentTrialFlag) {
    this.fragmentTrialFlag = fragmentTrialFlag;
  }

  public final void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  /**
   * Boxed type code; null means not set, which is distinct from any numeric code.
   */
  public final void setGoodsType(Integer goodsType) {
    this.goodsType = goodsType;
  }

  /**
   * Boxed like the other flags; null and 0 are distinct values here.
   */
  public final void setLampFlag(Integer lampFlag) {
    this.lampFlag = lampFlag;
  }

  public final void setLesson(int lesson) {
    this.lesson = lesson;
  }

  public final void setMaterialDes(String materialDes) {
    this.materialDes = materialDes;
  }

  public final void setMaterialId(String materialId) {
    this.materialId = materialId;
  }

  public final void setMaterialSize(Integer materialSize) {
    this.materialSize = materialSize;
  }

  public final void setMaterialUrl(String materialUrl) {
    this.materialUrl = materialUrl;
  }

  public final void setPreventionFlag(Integer preventionFlag) {
    this.preventionFlag = preventionFlag;
  }

  public final void setTrialContent(String trialContent) {
    this.trialContent = trialContent;
  }
}
