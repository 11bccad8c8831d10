package com.drarivel.lib.doc;

public final class R$styleable {
  public static final int DocView_dv_divider = 0;

  public static final int DocView_dv_enableLoadingForPages = 1;

  public static final int DocView_dv_engine = 2;

  public static final int DocView_dv_moving_orientation = 3;

  public static final int DocView_dv_page_margin = 4;

  public static final int DocView_dv_page_marginBottom = 5;

  public static final int DocView_dv_page_marginLeft = 6;

  public static final int DocView_dv_page_marginRight = 7;

  public static final int DocView_dv_page_marginTop = 8;

  public static final int DocView_dv_page_pb_color = 9;

  public static final int DocView_dv_page_pb_height = 10;

  public static final int DocView_dv_quality = 11;

  public static final int DocView_dv_showDivider = 12;

  public static final int DocView_dv_show_page_num = 13;

  /**
   * The order must match the index constants; reordering one without the other makes every read
   * return the wrong attribute.
   */
  public static final int[] DocView = {
    0x7f040261, 0x7f040262, 0x7f040263, 0x7f040264,
    0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268,
    0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c,
    0x7f04026d, 0x7f04026e
  };

  /**
   * Private so the class cannot be instantiated.
   */
  private R$styleable() {}
}
