package com.drarivel.lib.doc;

public final class R$id {
  public static final int container_view = 0x7f0900b9;

  public static final int enhanced = 0x7f0900f9;

  public static final int fast = 0x7f090100;

  public static final int google = 0x7f090125;

  /**
   * horizontal and vertical carry different values, so a check must name the specific one it
   * expects.
   */
  public static final int horizontal = 0x7f090132;

  public static final int internal = 0x7f09014d;

  public static final int mDocView = 0x7f09024b;

  public static final int mDocWeb = 0x7f09024c;

  public static final int mFlDocContainer = 0x7f090265;

  public static final int mIvImage = 0x7f09028d;

  public static final int mIvPdf = 0x7f090298;

  public static final int mLlBigPdfImage = 0x7f0902ae;

  public static final int mPbBigLoading = 0x7f0902c1;

  public static final int mPdfPageNo = 0x7f0902c8;

  public static final int mPlLoadProgress = 0x7f0902c9;

  public static final int mRvPdf = 0x7f0902fb;

  public static final int microsoft = 0x7f0904bc;

  public static final int normal = 0x7f0904f6;

  public static final int pageView = 0x7f090503;

  public static final int pdf_view_page_loading_progress = 0x7f09050d;

  public static final int vertical = 0x7f0906b8;

  public static final int xdoc = 0x7f0906e0;

  /**
   * Private so the class cannot be instantiated.
   */
  private R$id() {}
}
