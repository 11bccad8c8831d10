/*
 * Mutable record for one row of an offline course list: an int type, a title, a goods entry and a
 * request wrapper carrying ad data for a banner. Reference fields stay null and type stays zero
 * until their setters run.
 */
package com.soltador.module.home.data;

import com.soltador.lib.coremodel.data.bean.AdData;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;

/**
 * 线下课程列表项数据
 */
public final class OfflineCourseBean {
  private BaseReq<AdData> bannerData;
  private GoodsInfo goodsInfo;
  private String title;
  /**
   * Nothing in this class ties the type to which other fields are filled; each setter stores its
   * argument unchanged.
   */
  private int type;
  
  public final BaseReq<AdData> getBannerData() {
    return this.bannerData;
  }
  
  public final GoodsInfo getGoodsInfo() {
    return this.goodsInfo;
  }
  
  public final String getTitle() {
    return this.title;
  }
  
  public final int getType() {
    return this.type;
  }
  
  public final void setBannerData(BaseReq<AdData> bannerData) {
    this.bannerData = bannerData;
  }
  
  public final void setGoodsInfo(GoodsInfo goodsInfo) {
    this.goodsInfo = goodsInfo;
  }
  
  public final void setTitle(String title) {
    this.title = title;
  }
  
  public final void setType(int type) {
    this.type = type;
  }
}
