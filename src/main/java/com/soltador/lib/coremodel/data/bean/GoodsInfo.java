/*
 * Holds one goods record as a mutable bean: prices, cover images, lecturers, spec variants, column
 * outline, order and validity fields. Values come in through the 38-argument constructor, the
 * no-argument constructor or the setters. They leave through getters that return the stored
 * references, so lists are shared with whoever passed or fetched them. The no-argument constructor
 * sets every bit of both masks in the defaults constructor, which swaps each argument for its
 * default before delegating to the 38-argument constructor. Four fields (columnParentOfflineVos,
 * tenantVO, scheduleId, tenantId) sit outside that chain.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * No field is transient, so serializing an instance also writes every list and nested object it
 * holds; if any of those objects is not Serializable, ObjectOutputStream throws
 * NotSerializableException.
 */
public final class GoodsInfo implements Serializable {

    private boolean collectionFlag;
    private String cityNames;
    private String content;
    private String contentName;
    private String contentUrl;
    private String coverUrl;
    private String columnContent;//栏目介绍
    private String videoCoverUrl;//视频封面
    private String coverVerticalUrl;// 竖图封面
    private String patchUrl;
    /**
     * goodsId and specId are plain Strings; bits 0x400 and 0x800 reset them to null, not to an
     * empty string as happens for orderNo.
     */
    private String goodsId;
    private String specId;
    /**
     * Plain ints, so a missing popularity, score or type reads as 0 and cannot be told from a real
     * 0; bits 0x1000, 0x2000 and 0x4000 reset goodsPopularity, goodsScore and goodsType.
     */
    private int goodsPopularity;//商品热力值
    private int goodsScore;//商品评分
    private int goodsType;//商品类型
    private String learnExplain;
    private boolean commentFlag;
    private boolean practiceFlag;//是否有习题
    /**
     * The no-argument constructor leaves this at -1 (bit 0x40000), unlike the other int fields,
     * which start at 0; a default instance therefore fails a check against 0.
     */
    private int fragmentTrialFlag;//是否可切片试听
    /**
     * Null rather than an empty list on a default instance, so callers must null-check before
     * iterating.
     */
    private List<LecturerInfo> lecturers;

    private List<GoodsSpecInfo> specVos;

    //线下视频
    private List<OfflineVideoInfo> videoVos;

    /**
     * Boxed, unlike quantity, so an absent price is null rather than 0; bits 0x400000 and 0x800000
     * reset marketPrice and salePrice to null.
     */
    private Integer marketPrice;//市场价格
    private Integer salePrice;//售卖价格
    /**
     * Plain int, so it defaults to 0 under bit 0x1000000 and can never hold null.
     */
    private int quantity;//商品数量
    /**
     * A default instance holds an empty string here, not null (bit 0x2000000).
     */
    private String orderNo;//订单号
    /**
     * Also reset to an empty string rather than null, by bit 0x4000000.
     */
    private String goldenSentence;//金句
    /**
     * Boxed, so a default instance holds null (bit 0x8000000), not 0.
     */
    private Integer saleType;//售卖方式
    private int onlineFlag;//商品上下架状态
    private List<ColumnInfo> columnParentVos;//栏目父级列表信息
    /**
     * Not a constructor parameter and outside both masks; it starts null and changes only through
     * setColumnParentOfflineVos.
     */
    private List<ColumnInfo> columnParentOfflineVos;// offline course outline, read where columnParentVos is empty
    /**
     * Also outside the constructors; null until setTenantVO runs.
     */
    private TenantInfo tenantVO;
    /**
     * Also outside the constructors; null until setScheduleId runs.
     */
    private String scheduleId;
    private int curriculumType;//课程类型
    /**
     * Governed by bit 0x80000000, the sign bit of defaultMask, which is why the no-argument
     * constructor passes -1 to set all 32 bits.
     */
    private long subOrderId;//子订单ID
    /**
     * lesson, classHour, validityDays and postSaleType are the first four values governed by
     * defaultMask2 (bits 0x1, 0x2, 0x4, 0x8); each resets to 0.
     */
    private int lesson;//回次
    private int classHour;//课时
    private int validityDays;//有效期
    private int postSaleType;//售后类型
    /**
     * coverUrlExtendVos and coverUrlExtendVo are the last two parameters, tied to defaultMask2
     * bits 0x10 and 0x20; both reset to null.
     */
    private List<CoverUrlExtendInfo> coverUrlExtendVos;//商品封面图列表
    private CoverUrlExtendInfo coverUrlExtendVo;
    /**
     * Neither constructor nor any setter assigns it, so an instance built through the constructors
     * shown keeps null here.
     */
    private Long tenantId;//所属机构

    public final Long getTenantId() {
        return this.tenantId;
    }

    public final String getCityNames() {
        return this.cityNames;
    }

    public final int getClassHour() {
        return this.classHour;
    }

    public final boolean getCollectionFlag() {
        return this.collectionFlag;
    }

    public final String getColumnContent() {
        return this.columnContent;
    }

    public final List<ColumnInfo> getColumnParentVos() {
        return this.columnParentVos;
    }

    public final boolean getCommentFlag() {
        return this.commentFlag;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getContentName() {
        return this.contentName;
    }

    public final String getContentUrl() {
        return this.contentUrl;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final List<CoverUrlExtendInfo> getCoverUrlExtendVos() {
        return this.coverUrlExtendVos;
    }

    public final String getCoverVerticalUrl() {
        return this.coverVerticalUrl;
    }

    public final int getCurriculumType() {
        return this.curriculumType;
    }

    public final int getFragmentTrialFlag() {
        return this.fragmentTrialFlag;
    }

    public final String getGoldenSentence() {
        return this.goldenSentence;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsPopularity() {
        return this.goodsPopularity;
    }

    public final int getGoodsScore() {
        return this.goodsScore;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final String getLearnExplain() {
        return this.learnExplain;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public final List<LecturerInfo> getLecturers() {
        return this.lecturers;
    }

    public final int getLesson() {
        return this.lesson;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException.
     * The same holds for getSalePrice and getSaleType.
     */
    public final Integer getMarketPrice() {
        return this.marketPrice;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getPatchUrl() {
        return this.patchUrl;
    }

    public final int getPostSaleType() {
        return this.postSaleType;
    }

    public final boolean getPracticeFlag() {
        return this.practiceFlag;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final Integer getSalePrice() {
        return this.salePrice;
    }

    public final Integer getSaleType() {
        return this.saleType;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final List<GoodsSpecInfo> getSpecVos() {
        return this.specVos;
    }

    public final long getSubOrderId() {
        return this.subOrderId;
    }

    public final int getValidityDays() {
        return this.validityDays;
    }

    public final String getVideoCoverUrl() {
        return this.videoCoverUrl;
    }

    public final List<OfflineVideoInfo> getVideoVos() {
        return this.videoVos;
    }

    public final void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public final void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public final void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public final void setColumnContent(String columnContent) {
        this.columnContent = columnContent;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getColumnParentVos.
     */
    public final void setColumnParentVos(List<ColumnInfo> columnParentVos) {
        this.columnParentVos = columnParentVos;
    }

    public final List<ColumnInfo> getColumnParentOfflineVos() {
        return this.columnParentOfflineVos;
    }

    public final void setColumnParentOfflineVos(List<ColumnInfo> columnParentOfflineVos) {
        this.columnParentOfflineVos = columnParentOfflineVos;
    }

    public final TenantInfo getTenantVO() {
        return this.tenantVO;
    }

    public final void setTenantVO(TenantInfo tenantVO) {
        this.tenantVO = tenantVO;
    }

    public final String getScheduleId() {
        return this.scheduleId;
    }

    public final void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setCoverUrlExtendVos(List<CoverUrlExtendInfo> coverUrlExtendVos) {
        this.coverUrlExtendVos = coverUrlExtendVos;
    }

    public final void setCoverVerticalUrl(String coverVerticalUrl) {
        this.coverVerticalUrl = coverVerticalUrl;
    }

    public final void setCurriculumType(int curriculumType) {
        this.curriculumType = curriculumType;
    }

    public final void setFragmentTrialFlag(int fragmentTrialFlag) {
        this.fragmentTrialFlag = fragmentTrialFlag;
    }

    public final void setGoldenSentence(String goldenSentence) {
        this.goldenSentence = goldenSentence;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsPopularity(int goodsPopularity) {
        this.goodsPopularity = goodsPopularity;
    }

    public final void setGoodsScore(int goodsScore) {
        this.goodsScore = goodsScore;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setLearnExplain(String learnExplain) {
        this.learnExplain = learnExplain;
    }

    public final void setLecturers(List<LecturerInfo> lecturers) {
        this.lecturers = lecturers;
    }

    public final void setLesson(int lesson) {
        this.lesson = lesson;
    }

    /**
     * Accepts null, which puts the price back in the state a default instance has.
     */
    public final void setMarketPrice(Integer marketPrice) {
        this.marketPrice = marketPrice;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    /**
     * Accepts null, so after such a call getOrderNo no longer returns the empty string a default
     * instance starts with.
     */
    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public final void setPostSaleType(int postSaleType) {
        this.postSaleType = postSaleType;
    }

    public final void setPracticeFlag(boolean practiceFlag) {
        this.practiceFlag = practiceFlag;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public final void setSaleType(Integer saleType) {
        this.saleType = saleType;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }

    public final void setSpecVos(List<GoodsSpecInfo> specVos) {
        this.specVos = specVos;
    }

    public final void setSubOrderId(long subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    public final void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public final void setVideoVos(List<OfflineVideoInfo> videoVos) {
        this.videoVos = videoVos;
    }

    /**
     * Stores each argument directly with no checks, so nulls, negatives and zeros are kept as
     * given. Parameter order differs from field order: videoCoverUrl and coverVerticalUrl come
     * before columnContent, so positional callers must follow this signature.
     */
    public GoodsInfo(boolean collectionFlag, String cityNames, String content, String contentName, String contentUrl, String coverUrl, String videoCoverUrl, String coverVerticalUrl, String columnContent, String patchUrl, String goodsId, String specId, int goodsPopularity, int goodsScore, int goodsType, String learnExplain, boolean commentFlag, boolean practiceFlag, int fragmentTrialFlag, List<LecturerInfo> lecturers, List<GoodsSpecInfo> specVos, List<OfflineVideoInfo> videoVos, Integer marketPrice, Integer salePrice, int quantity, String orderNo, String goldenSentence, Integer saleType, int onlineFlag, List<ColumnInfo> columnParentVos, int curriculumType, long subOrderId, int lesson, int classHour, int validityDays, int postSaleType, List<CoverUrlExtendInfo> coverUrlExtendVos, CoverUrlExtendInfo coverUrlExtendVo) {

        this.collectionFlag = collectionFlag;
        this.cityNames = cityNames;
        this.content = content;
        this.contentName = contentName;
        this.contentUrl = contentUrl;
        this.coverUrl = coverUrl;
        this.videoCoverUrl = videoCoverUrl;
        this.coverVerticalUrl = coverVerticalUrl;
        this.columnContent = columnContent;
        this.patchUrl = patchUrl;
        this.goodsId = goodsId;
        this.specId = specId;
        this.goodsPopularity = goodsPopularity;
        this.goodsScore = goodsScore;
        this.goodsType = goodsType;
        this.learnExplain = learnExplain;
        this.commentFlag = commentFlag;
        this.practiceFlag = practiceFlag;
        this.fragmentTrialFlag = fragmentTrialFlag;
        this.lecturers = lecturers;
        this.specVos = specVos;
        this.videoVos = videoVos;
        this.marketPrice = marketPrice;
        this.salePrice = salePrice;
        this.quantity = quantity;
        this.orderNo = orderNo;
        this.goldenSentence = goldenSentence;
        this.saleType = saleType;
        this.onlineFlag = onlineFlag;
        this.columnParentVos = columnParentVos;
        this.curriculumType = curriculumType;
        this.subOrderId = subOrderId;
        this.lesson = lesson;
        this.classHour = classHour;
        this.validityDays = validityDays;
        this.postSaleType = postSaleType;
        this.coverUrlExtendVos = coverUrlExtendVos;
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    /**
     * Passes defaultMask -1 (all 32 bits set) and defaultMask2 63 (binary 111111, its six used
     * bits). Every placeholder argument here is therefore discarded and replaced by its default:
     * false, null or 0 for most fields, -1 for fragmentTrialFlag, and empty strings for orderNo
     * and goldenSentence.
     */
    public GoodsInfo() {
        this(false, null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null, false, false, 0, null, null, null, null, null, 0, null, null, null, 0, null, 0, 0L, 0, 0, 0, 0, null, null, -1, 63, null);
    }

    // Each set bit in the two masks replaces the matching argument with its default value
    public GoodsInfo(boolean collectionFlag, String cityNames, String content, String contentName, String contentUrl, String coverUrl, String videoCoverUrl, String coverVerticalUrl, String columnContent, String patchUrl, String goodsId, String specId, int goodsPopularity, int goodsScore, int goodsType, String learnExplain, boolean commentFlag, boolean practiceFlag, int fragmentTrialFlag, List lecturers, List specVos, List videoVos, Integer marketPrice, Integer salePrice, int quantity, String orderNo, String goldenSentence, Integer saleType, int onlineFlag, List columnParentVos, int curriculumType, long subOrderId, int lesson, int classHour, int validityDays, int postSaleType, List coverUrlExtendVos, CoverUrlExtendInfo coverUrlExtendVo, int defaultMask, int defaultMask2, DefaultConstructorMarker marker) {
        // Bits of defaultMask follow parameter order from collectionFlag (0x1) to subOrderId
        // (0x80000000); defaultMask2 bits 0x1 to 0x20 cover lesson through coverUrlExtendVo. For
        // example, defaultMask 0x40000 with defaultMask2 0 keeps every argument except
        // fragmentTrialFlag, which becomes -1. The goldenSentence test uses == 0 with its branches
        // swapped and gives the same result as the others. The marker argument is never read, and
        // callers pass null.
        this((defaultMask & 0x1) != 0 ? false : collectionFlag, (defaultMask & 0x2) != 0 ? null : cityNames, (defaultMask & 0x4) != 0 ? null : content, (defaultMask & 0x8) != 0 ? null : contentName, (defaultMask & 0x10) != 0 ? null : contentUrl, (defaultMask & 0x20) != 0 ? null : coverUrl,
                (defaultMask & 0x40) != 0 ? null : videoCoverUrl, (defaultMask & 0x80) != 0 ? null : coverVerticalUrl, (defaultMask & 0x100) != 0 ? null : columnContent, (defaultMask & 0x200) != 0 ? null : patchUrl, (defaultMask & 0x400) != 0 ? null : goodsId, (defaultMask & 0x800) != 0 ? null : specId,
                (defaultMask & 0x1000) != 0 ? 0 : goodsPopularity, (defaultMask & 0x2000) != 0 ? 0 : goodsScore, (defaultMask & 0x4000) != 0 ? 0 : goodsType, (defaultMask & 0x8000) != 0 ? null : learnExplain, (defaultMask & 0x10000) != 0 ? false : commentFlag,
                (defaultMask & 0x20000) != 0 ? false : practiceFlag, (defaultMask & 0x40000) != 0 ? -1 : fragmentTrialFlag, (defaultMask & 0x80000) != 0 ? null : lecturers, (defaultMask & 0x100000) != 0 ? null : specVos, (defaultMask & 0x200000) != 0 ? null : videoVos,
                (defaultMask & 0x400000) != 0 ? null : marketPrice, (defaultMask & 0x800000) != 0 ? null : salePrice, (defaultMask & 0x1000000) != 0 ? 0 : quantity, (defaultMask & 0x2000000) != 0 ? "" : orderNo, (defaultMask & 0x4000000) == 0 ? goldenSentence : "",
                (defaultMask & 0x8000000) != 0 ? null : saleType, (defaultMask & 0x10000000) != 0 ? 0 : onlineFlag, (defaultMask & 0x20000000) != 0 ? null : columnParentVos, (defaultMask & 0x40000000) != 0 ? 0 : curriculumType,
                (defaultMask & 0x80000000) != 0 ? 0L : subOrderId, (defaultMask2 & 0x1) != 0 ? 0 : lesson, (defaultMask2 & 0x2) != 0 ? 0 : classHour, (defaultMask2 & 0x4) != 0 ? 0 : validityDays, (defaultMask2 & 0x8) != 0 ? 0 : postSaleType,
                (defaultMask2 & 0x10) != 0 ? null : coverUrlExtendVos, (defaultMask2 & 0x20) != 0 ? null : coverUrlExtendVo);
    }
}
