package com.drarivel.lib.doc;

/**
 * Layout ids passed to inflate or setContentView.
 */
public final class R$layout {
  public static final int activity_doc_viewer = 0x7f0c0033;

  public static final int doc_view = 0x7f0c00b2;

  public static final int doc_web_view = 0x7f0c00b3;

  public static final int list_item_pdf = 0x7f0c00f5;

  public static final int page_item_pdf = 0x7f0c0139;

  public static final int pdf_view_page_loading_layout = 0x7f0c013c;

  private R$layout() {}
}
