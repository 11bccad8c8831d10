package com.drarivel.lib.doc;

public final class R$attr {
  public static final int dv_divider = 0x7f040261;

  public static final int dv_enableLoadingForPages = 0x7f040262;

  public static final int dv_engine = 0x7f040263;

  public static final int dv_moving_orientation = 0x7f040264;

  public static final int dv_page_margin = 0x7f040265;

  public static final int dv_page_marginBottom = 0x7f040266;

  public static final int dv_page_marginLeft = 0x7f040267;

  public static final int dv_page_marginRight = 0x7f040268;

  public static final int dv_page_marginTop = 0x7f040269;

  public static final int dv_page_pb_color = 0x7f04026a;

  public static final int dv_page_pb_height = 0x7f04026b;

  public static final int dv_quality = 0x7f04026c;

  public static final int dv_showDivider = 0x7f04026d;

  public static final int dv_show_page_num = 0x7f04026e;

  /**
   * Private so the class is used only as a holder for constants.
   */
  private R$attr() {}
}
