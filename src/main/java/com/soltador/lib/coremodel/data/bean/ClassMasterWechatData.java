/*
 * Holds the class-master binding prompt, its clue id and whether to show the entry; show is false
 * until set, so the entry stays hidden by default.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * 绑定班主任微信信息。
 */
public final class ClassMasterWechatData {
  /** 提示语 */
  private String alertMsg;
  /** 线索ID */
  private String clueId;
  /** 是否展示绑定班主任入口 */
  private boolean show;

  public String getAlertMsg() {
    return this.alertMsg;
  }

  public String getClueId() {
    return this.clueId;
  }

  public boolean getShow() {
    return this.show;
  }

  public void setAlertMsg(String alertMsg) {
    this.alertMsg = alertMsg;
  }

  public void setClueId(String clueId) {
    this.clueId = clueId;
  }

  public void setShow(boolean show) {
    this.show = show;
  }
}
