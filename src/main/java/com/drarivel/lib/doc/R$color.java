package com.drarivel.lib.doc;

public final class R$color {
  public static final int background = 0x7f06001d;

  public static final int backgroundColor = 0x7f06001e;

  public static final int background_progress_color = 0x7f060023;

  public static final int background_video_color = 0x7f060024;

  public static final int black = 0x7f060025;

  public static final int black_translucent = 0x7f060026;

  public static final int blue = 0x7f060027;

  public static final int bottom_color = 0x7f060028;

  public static final int card_text_color = 0x7f060031;

  public static final int colorPrimary = 0x7f060038;

  public static final int color_F9F9F9 = 0x7f06009f;

  public static final int endRed = 0x7f060107;

  public static final int green = 0x7f06010d;

  public static final int grey = 0x7f06010e;

  public static final int grey_dark = 0x7f06010f;

  public static final int line_button = 0x7f060113;

  public static final int line_color = 0x7f060114;

  /**
   * Each listItemColor variant has its own identifier, so the kinds named by the suffixes can be
   * colored independently of one another.
   */
  public static final int listItemColorAny = 0x7f060115;

  public static final int listItemColorDoc = 0x7f060116;

  public static final int listItemColorExcel = 0x7f060117;

  public static final int listItemColorPPT = 0x7f060118;

  public static final int listItemColorPdf = 0x7f060119;

  public static final int orange = 0x7f0602ef;

  public static final int primaryColor = 0x7f060317;

  public static final int progress_color = 0x7f060320;

  public static final int purple = 0x7f060321;

  public static final int purple_200 = 0x7f060322;

  public static final int purple_500 = 0x7f060323;

  public static final int purple_700 = 0x7f060324;

  public static final int red = 0x7f06032d;

  /**
   * This is a separate entry from red despite the near-identical name, since the two values
   * differ.
   */
  public static final int red_ = 0x7f06032e;

  public static final int secondaryColor = 0x7f060331;

  public static final int shadow_color = 0x7f060336;

  public static final int shimerColor = 0x7f060337;

  public static final int startRed = 0x7f060338;

  public static final int thumbTint = 0x7f060342;

  public static final int transparent = 0x7f060345;

  public static final int white = 0x7f060361;

  public static final int yellow = 0x7f060362;

  /**
   * Private so the class cannot be instantiated.
   */
  private R$color() {}
}
