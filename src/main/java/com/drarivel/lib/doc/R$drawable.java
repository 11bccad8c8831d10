package com.drarivel.lib.doc;

public final class R$drawable {
  public static final int all_doc_ic = 0x7f080056;

  public static final int excel_ic = 0x7f0800ae;

  /**
   * The old and new forms of each format have separate identifiers, doc and docx for example, so
   * each form can map to its own image.
   */
  public static final int file_doc = 0x7f0800af;

  public static final int file_docx = 0x7f0800b0;

  public static final int file_pdf = 0x7f0800b1;

  public static final int file_ppt = 0x7f0800b2;

  public static final int file_pptx = 0x7f0800b3;

  public static final int file_txt = 0x7f0800b4;

  public static final int file_xls = 0x7f0800b5;

  public static final int file_xlsx = 0x7f0800b6;

  public static final int page_counter = 0x7f080118;

  public static final int pb_webview_layer = 0x7f080121;

  public static final int pdf_ic = 0x7f080122;

  public static final int ppt_ic = 0x7f080173;

  public static final int ss_sheetbar_bg = 0x7f080208;

  /**
   * The sheet-bar buttons come in focus, normal and push sets. Each set is split into left, middle
   * and right pieces, nine identifiers in all.
   */
  public static final int ss_sheetbar_button_focus_left = 0x7f080209;

  public static final int ss_sheetbar_button_focus_middle = 0x7f08020a;

  public static final int ss_sheetbar_button_focus_right = 0x7f08020b;

  public static final int ss_sheetbar_button_normal_left = 0x7f08020c;

  public static final int ss_sheetbar_button_normal_middle = 0x7f08020d;

  public static final int ss_sheetbar_button_normal_right = 0x7f08020e;

  public static final int ss_sheetbar_button_push_left = 0x7f08020f;

  public static final int ss_sheetbar_button_push_middle = 0x7f080210;

  public static final int ss_sheetbar_button_push_right = 0x7f080211;

  public static final int ss_sheetbar_separated_horizontal = 0x7f080212;

  public static final int ss_sheetbar_shadow_left = 0x7f080213;

  public static final int ss_sheetbar_shadow_right = 0x7f080214;

  public static final int word_ic = 0x7f080237;

  /**
   * Private so the class cannot be instantiated.
   */
  private R$drawable() {}
}
