/*
 * Mutable record for one favorites-list item: a goods entry's ids, names, cover and content URLs,
 * prices in fen, lecturer data and many int status flags, each with a plain getter and setter.
 * Nothing here checks or derives values. Every int flag reads 0 until set, so an unfilled object
 * reports the 0 meaning in each field's value table. Times stay Strings and are never parsed here.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * 收藏列表数据实体类
 */
    public final class CollectInfo{

  /**
   * 收藏Id
   */
  private String businessId;

  /**
   * 分类Id
   */
  private String categoryId;

  /**
   * 栏目说明，栏目类型为1时特有
   */
  private String columnContent;

  /**
   * 详情介绍H5，不存储（前端专用）
   */
  private String content;

  /**
   * 内容名称可用于标题\搜索框\列表，栏目类型为2时特有
   */
  private String contentName;

  /**
   * 设置-0默认设置  0:非默认,1:默认
   */
  private int contentSettingFlag;

  /**
   * 内容URL，栏目类型为2时特有
   */
  private String contentUrl;

  /**
   * 封面地址
   */
  private String coverUrl;

  /**
   * 竖板封面地址
   */
  private String coverVerticalUrl;

  /**
   * 创建人
   */
  private String createBy;

  /**
   * 创建时间
   */
  private String createTime;

  /**
   * 课程分类：0-单课，1-录播，2-直播
   */
  private int curriculumType;

  /**
   * 是否删除 1 删除 0 没删
   */
  private int delFlag;

  /**
   * 是否可转发-0不可转发 1：可转发
   */
  private int forwardFlag;

  /**
   * 视频片段试看设置 1-可试看 ；0-不可试听
   */
  private int fragmentTrialFlag;

  /**
   * 商品id
   */
  private String goodsId;

  /**
   * 商品人气
   */
  private int goodsPopularity;

  /**
   * 商品评分
   */
  private int goodsScore;

  /**
   * 是否热销置顶-0不置顶 1：置顶
   */
  private int goodsTop;

  /**
   * 商品类型：0-文章；1-播客；2-视频；3-专辑；4-直播；5-录播；6-合成视频
   */
  private int goodsType;

  /**
   * ID
   */
  private int id;

  /**
   * 直播课-跑马灯设置-0跑马灯设置 1：开启/关闭
   */
  private int lampFlag;

  /**
   * 课程须知
   */
  private String learnExplain;

  /**
   * 讲师ID
   */
  private String lecturerId;

  /**
   * 该商品关联的讲师名称，规格合成时将此字段拼接
   */
  private String lecturerName;

  /**
   * 讲师list
   */
  private List<LecturerInfo> lecturers;

  /**
   * 市场价（单位：人民币分）
   */
  private int marketPrice;

  /**
   * 素材库ID
   */
  private String materialId;

  /**
   * 线上运营状态：-000101： 待运营设置  000101：待上架 000102：已上架
   */
  private int onlineFlag;

  /**
   * 贴片地址
   */
  private String patchUrl;

  /**
   * 防伪配置设置-0默认设置  0:非默认,1:默认
   */
  private int preventionFlag;

  /**
   * 是否关联销售
   */
  private int relationSaleFlag;

  /**
   * 备注
   */
  private String remark;

  /**
   * 销售操作状态: 00：待销售设置  01：待上架 02：已上架
   */
  private int saleFlag;

  /**
   * 商品实际售价（单位：人民币分）
   */
  private int salePrice;

  /**
   * 销售上架状态 :0 待上架 1上架 2 下架 3 自动下架 4:自动上架
   */
  private int shelveFlag;

  /**
   * 预售商品 暂停上架状态 1 :暂停  0：未暂停
   */
  private int shelveHaltFlag;

  /**
   * 隐藏上架状态 1 ：隐藏
   */
  private int shelveHideFlag;

  /**
   * 上架时间
   */
  private String shelveTime;

  /**
   * 定时上架时间
   */
  private String shelveTimingTime;

  /**
   * 店铺ID
   */
  private String shopId;

  /**
   * 是否允许分类，0-允许，1-不允许
   */
  private int sortFlag;

  /**
   * 规格ID
   */
  private String specId;

  /**
   * 试看文案配置（在商品课程介绍中），单课 直播 录播有效
   */
  private String trialContent;

  /**
   * 修改人
   */
  private String updateBy;

  /**
   * 修改时间
   */
  private String updateTime;

  /**
   * The favorites id, kept apart from the numeric id returned by getId(); neither is derived from
   * the other.
   */
  public String getBusinessId() {
    return this.businessId;
  }

  public String getCategoryId() {
    return this.categoryId;
  }

  /**
   * Returned whether or not it was filled; nothing here checks that it is only set for column type
   * 1.
   */
  public String getColumnContent() {
    return this.columnContent;
  }

  public String getContent() {
    return this.content;
  }

  /**
   * Like columnContent, this is held for any item; no check ties it to column type 2.
   */
  public String getContentName() {
    return this.contentName;
  }

  /**
   * Unset reads 0, the non-default setting.
   */
  public int getContentSettingFlag() {
    return this.contentSettingFlag;
  }

  public String getContentUrl() {
    return this.contentUrl;
  }

  public String getCoverUrl() {
    return this.coverUrl;
  }

  public String getCoverVerticalUrl() {
    return this.coverVerticalUrl;
  }

  public String getCreateBy() {
    return this.createBy;
  }

  /**
   * Returned as stored; no date format is enforced, so callers parse it themselves.
   */
  public String getCreateTime() {
    return this.createTime;
  }

  /**
   * Unset reads 0, which the value table maps to a single lesson.
   */
  public int getCurriculumType() {
    return this.curriculumType;
  }

  /**
   * Unset reads 0, which the table maps to not deleted.
   */
  public int getDelFlag() {
    return this.delFlag;
  }

  /**
   * Unset reads 0, so forwarding is off unless the flag was set to 1.
   */
  public int getForwardFlag() {
    return this.forwardFlag;
  }

  /**
   * Unset reads 0, meaning fragment trial is not allowed.
   */
  public int getFragmentTrialFlag() {
    return this.fragmentTrialFlag;
  }

  public String getGoodsId() {
    return this.goodsId;
  }

  public int getGoodsPopularity() {
    return this.goodsPopularity;
  }

  public int getGoodsScore() {
    return this.goodsScore;
  }

  /**
   * Unset reads 0, so the item is not pinned to the top.
   */
  public int getGoodsTop() {
    return this.goodsTop;
  }

  /**
   * Unset reads 0, the article type; 6 is the highest code in the table.
   */
  public int getGoodsType() {
    return this.goodsType;
  }

  /**
   * Numeric id, separate from the String businessId and goodsId.
   */
  public int getId() {
    return this.id;
  }

  public int getLampFlag() {
    return this.lampFlag;
  }

  public String getLearnExplain() {
    return this.learnExplain;
  }

  /**
   * A single lecturer id kept next to the lecturers list; no method here keeps the two in sync.
   */
  public String getLecturerId() {
    return this.lecturerId;
  }

  public String getLecturerName() {
    return this.lecturerName;
  }

  /**
   * Returns the stored list itself, so edits through it change this object; it is null until
   * setLecturers is called.
   */
  public List<LecturerInfo> getLecturers() {
    return this.lecturers;
  }

  /**
   * Whole fen, so 19900 is 199.00 yuan. No method compares it with salePrice, so a market price
   * below the sale price is not rejected.
   */
  public int getMarketPrice() {
    return this.marketPrice;
  }

  public String getMaterialId() {
    return this.materialId;
  }

  public int getOnlineFlag() {
    return this.onlineFlag;
  }

  public String getPatchUrl() {
    return this.patchUrl;
  }

  public int getPreventionFlag() {
    return this.preventionFlag;
  }

  public int getRelationSaleFlag() {
    return this.relationSaleFlag;
  }

  public String getRemark() {
    return this.remark;
  }

  /**
   * Unset reads 0, matching the 00 code for pending sale setup.
   */
  public int getSaleFlag() {
    return this.saleFlag;
  }

  /**
   * Whole fen, so 990 is 9.90 yuan. The int range caps it at 2147483647 fen, about 21.47 million
   * yuan.
   */
  public int getSalePrice() {
    return this.salePrice;
  }

  /**
   * Unset reads 0, pending shelving; codes 3 and 4 mark the automatic cases.
   */
  public int getShelveFlag() {
    return this.shelveFlag;
  }

  /**
   * Unset reads 0, not halted.
   */
  public int getShelveHaltFlag() {
    return this.shelveHaltFlag;
  }

  /**
   * Only 1 has a listed meaning; 0 is what an unset object returns.
   */
  public int getShelveHideFlag() {
    return this.shelveHideFlag;
  }

  public String getShelveTime() {
    return this.shelveTime;
  }

  /**
   * Stored next to shelveTime with no check on the order of the two times.
   */
  public String getShelveTimingTime() {
    return this.shelveTimingTime;
  }

  public String getShopId() {
    return this.shopId;
  }

  /**
   * The sense is inverted: 0 allows sorting and 1 forbids it, so an unset object allows it.
   */
  public int getSortFlag() {
    return this.sortFlag;
  }

  public String getSpecId() {
    return this.specId;
  }

  /**
   * Held for any goods type; the value table says it only applies to single, live and recorded
   * lessons, and nothing here enforces that.
   */
  public String getTrialContent() {
    return this.trialContent;
  }

  public String getUpdateBy() {
    return this.updateBy;
  }

  public String getUpdateTime() {
    return this.updateTime;
  }

  /**
   * Stores the value as given, with no trimming, null check or uniqueness check.
   */
  public void setBusinessId(String businessId) {
    this.businessId = businessId;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public void setColumnContent(String columnContent) {
    this.columnContent = columnContent;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setContentName(String contentName) {
    this.contentName = contentName;
  }

  public void setContentSettingFlag(int contentSettingFlag) {
    this.contentSettingFlag = contentSettingFlag;
  }

  public void setContentUrl(String contentUrl) {
    this.contentUrl = contentUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setCoverVerticalUrl(String coverVerticalUrl) {
    this.coverVerticalUrl = coverVerticalUrl;
  }

  public void setCreateBy(String createBy) {
    this.createBy = createBy;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setCurriculumType(int curriculumType) {
    this.curriculumType = curriculumType;
  }

  public void setDelFlag(int delFlag) {
    this.delFlag = delFlag;
  }

  public void setForwardFlag(int forwardFlag) {
    this.forwardFlag = forwardFlag;
  }

  public void setFragmentTrialFlag(int fragmentTrialFlag) {
    this.fragmentTrialFlag = fragmentTrialFlag;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public void setGoodsPopularity(int goodsPopularity) {
    this.goodsPopularity = goodsPopularity;
  }

  public void setGoodsScore(int goodsScore) {
    this.goodsScore = goodsScore;
  }

  public void setGoodsTop(int goodsTop) {
    this.goodsTop = goodsTop;
  }

  public void setGoodsType(int goodsType) {
    this.goodsType = goodsType;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLampFlag(int lampFlag) {
    this.lampFlag = lampFlag;
  }

  public void setLearnExplain(String learnExplain) {
    this.learnExplain = learnExplain;
  }

  public void setLecturerId(String lecturerId) {
    this.lecturerId = lecturerId;
  }

  public void setLecturerName(String lecturerName) {
    this.lecturerName = lecturerName;
  }

  /**
   * Keeps the caller's list reference rather than a copy, so later edits by the caller show
   * through getLecturers.
   */
  public void setLecturers(List<LecturerInfo> lecturers) {
    this.lecturers = lecturers;
  }

  public void setMarketPrice(int marketPrice) {
    this.marketPrice = marketPrice;
  }

  public void setMaterialId(String materialId) {
    this.materialId = materialId;
  }

  public void setOnlineFlag(int onlineFlag) {
    this.onlineFlag = onlineFlag;
  }

  public void setPatchUrl(String patchUrl) {
    this.patchUrl = patchUrl;
  }

  public void setPreventionFlag(int preventionFlag) {
    this.preventionFlag = preventionFlag;
  }

  public void setRelationSaleFlag(int relationSaleFlag) {
    this.relationSaleFlag = relationSaleFlag;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setSaleFlag(int saleFlag) {
    this.saleFlag = saleFlag;
  }

  /**
   * No check against marketPrice or against negative values.
   */
  public void setSalePrice(int salePrice) {
    this.salePrice = salePrice;
  }

  public void setShelveFlag(int shelveFlag) {
    this.shelveFlag = shelveFlag;
  }

  public void setShelveHaltFlag(int shelveHaltFlag) {
    this.shelveHaltFlag = shelveHaltFlag;
  }

  public void setShelveHideFlag(int shelveHideFlag) {
    this.shelveHideFlag = shelveHideFlag;
  }

  public void setShelveTime(String shelveTime) {
    this.shelveTime = shelveTime;
  }

  public void setShelveTimingTime(String shelveTimingTime) {
    this.shelveTimingTime = shelveTimingTime;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  public void setSortFlag(int sortFlag) {
    this.sortFlag = sortFlag;
  }

  public void setSpecId(String specId) {
    this.specId = specId;
  }

  public void setTrialContent(String trialContent) {
    this.trialContent = trialContent;
  }

  public void setUpdateBy(String updateBy) {
    this.updateBy = updateBy;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }
}
