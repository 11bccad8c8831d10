/*
 * Mutable holder for a course's description text, title and integer market price, read and written
 * only through plain getters and setters; an unset price reads as zero.
 */
package com.soltador.module.home.data;

/**
 * 课程简介数据
 */
public final class CourseInfo {
  private String des;
  private String title;
  private int marketPrice;
  
  public final String getDes() {
    return this.des;
  }
  
  public final int getMarketPrice() {
    return this.marketPrice;
  }
  
  public final String getTitle() {
    return this.title;
  }
  
  public final void setDes(String des) {
    this.des = des;
  }
  
  public final void setMarketPrice(int marketPrice) {
    this.marketPrice = marketPrice;
  }
  
  public final void setTitle(String title) {
    this.title = title;
  }
}
