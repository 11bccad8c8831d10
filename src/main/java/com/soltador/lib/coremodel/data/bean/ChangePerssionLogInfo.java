/*
 * Serializable log entry for one change on a sub-order: who operated, when, the contact, image
 * paths and whether to show the log. Values are stored as given with no checks, and operateTime
 * stays a String that is never parsed here.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 更换权限信息。
 */
public final class ChangePerssionLogInfo implements Serializable {

  /** 图片路径 */
  private List<String> imgUrl;
  /** 操作人 0-用户；1-班主任；2-运营人员 */
  private int operateBy;
  /** 操作时间 */
  private String operateTime;
  /** 微信号/手机号 */
  private String phone;
  /** 是否展示掌上码更换日志信息 */
  private boolean showChangePerssionLog;
  /** 子订单ID */
  private long subOrderId;

  /**
   * Returns the stored list itself, so edits through the result change this object; it is null
   * until setImgUrl is called.
   */
  public List<String> getImgUrl() {
    return this.imgUrl;
  }

  /**
   * Not range-checked; an unset value reads 0, the user case in the field's table.
   */
  public int getOperateBy() {
    return this.operateBy;
  }

  public String getOperateTime() {
    return this.operateTime;
  }

  public String getPhone() {
    return this.phone;
  }

  public boolean getShowChangePerssionLog() {
    return this.showChangePerssionLog;
  }

  public long getSubOrderId() {
    return this.subOrderId;
  }

  public void setImgUrl(List<String> imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setOperateBy(int operateBy) {
    this.operateBy = operateBy;
  }

  public void setOperateTime(String operateTime) {
    this.operateTime = operateTime;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setShowChangePerssionLog(boolean showChangePerssionLog) {
    this.showChangePerssionLog = showChangePerssionLog;
  }

  public void setSubOrderId(long subOrderId) {
    this.subOrderId = subOrderId;
  }
}
