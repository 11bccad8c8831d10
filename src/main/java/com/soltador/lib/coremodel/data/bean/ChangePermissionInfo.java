/*
 * Serializable holder for whether to show the change button for one sub-order, plus its code type
 * and learned time; fields are only stored and read, with no checks.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * 掌上码更换的按钮信息。
 */
public final class ChangePermissionInfo implements Serializable {
  /** 掌上码标识 */
  private int cCodeType;
  /** 掌上码已学的时间 */
  private int learnedTime;
  /** 是否展示掌上码更换信息 展示更换按钮 */
  private boolean isShowChangePermission;
  /** 子订单ID */
  private long subOrderId;

  public int getCCodeType() {
    return this.cCodeType;
  }

  public int getLearnedTime() {
    return this.learnedTime;
  }

  public long getSubOrderId() {
    return this.subOrderId;
  }

  /**
   * The boolean accessor pair drops the field's is prefix: read with isShowChangePermission() and
   * write with setShowChangePermission(). It is false until set.
   */
  public boolean isShowChangePermission() {
    return this.isShowChangePermission;
  }

  public void setCCodeType(int cCodeType) {
    this.cCodeType = cCodeType;
  }

  public void setLearnedTime(int learnedTime) {
    this.learnedTime = learnedTime;
  }

  public void setShowChangePermission(boolean isShowChangePermission) {
    this.isShowChangePermission = isShowChangePermission;
  }

  public void setSubOrderId(long subOrderId) {
    this.subOrderId = subOrderId;
  }
}
