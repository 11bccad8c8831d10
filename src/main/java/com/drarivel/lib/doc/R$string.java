package com.drarivel.lib.doc;

public final class R$string {
  /**
   * The search-bar strings cover labels for find, forward and backward, plus messages for a failed
   * search and for reaching the beginning or the end.
   */
  public static final int app_searchbar_backward = 0x7f11001f;

  public static final int app_searchbar_failed = 0x7f110020;

  public static final int app_searchbar_find = 0x7f110021;

  public static final int app_searchbar_forward = 0x7f110022;

  public static final int app_searchbar_reachedBegin = 0x7f110023;

  public static final int app_searchbar_reachedEnd = 0x7f110024;

  /**
   * The tool-bar labels cover reading, sharing, hyperlinks, drawing with pen and eraser in plain
   * and checked forms, color, and searching.
   */
  public static final int app_toolsbar_approve = 0x7f110025;

  public static final int app_toolsbar_back = 0x7f110026;

  public static final int app_toolsbar_color = 0x7f110027;

  public static final int app_toolsbar_draw = 0x7f110028;

  public static final int app_toolsbar_eraser = 0x7f110029;

  public static final int app_toolsbar_eraser_check = 0x7f11002a;

  public static final int app_toolsbar_find = 0x7f11002b;

  public static final int app_toolsbar_generated_picture = 0x7f11002c;

  public static final int app_toolsbar_hyperlink = 0x7f11002d;

  public static final int app_toolsbar_internet_search = 0x7f11002e;

  public static final int app_toolsbar_pen = 0x7f11002f;

  public static final int app_toolsbar_pen_check = 0x7f110030;

  public static final int app_toolsbar_read = 0x7f110031;

  public static final int app_toolsbar_share = 0x7f110032;

  public static final int content_des = 0x7f110042;

  /**
   * The file-list strings cover an empty-directory message and actions such as copy, cut, paste,
   * delete, rename, print, sort, share and starring.
   */
  public static final int file_message_empty_directory = 0x7f110062;

  public static final int file_toolsbar_copy = 0x7f110063;

  public static final int file_toolsbar_create_folder = 0x7f110064;

  public static final int file_toolsbar_cut = 0x7f110065;

  public static final int file_toolsbar_delete = 0x7f110066;

  public static final int file_toolsbar_mark_star = 0x7f110067;

  public static final int file_toolsbar_paste = 0x7f110068;

  public static final int file_toolsbar_print = 0x7f110069;

  public static final int file_toolsbar_rename = 0x7f11006a;

  public static final int file_toolsbar_share = 0x7f11006b;

  public static final int file_toolsbar_sort = 0x7f11006c;

  public static final int file_toolsbar_unmark_star = 0x7f11006d;

  public static final int pdfView_appName = 0x7f1100eb;

  public static final int pdfView_page_no = 0x7f1100ec;

  /**
   * The slideshow strings include separate page-up and page-down entries next to the main
   * slideshow label.
   */
  public static final int pg_slideshow = 0x7f1100ed;

  public static final int pg_slideshow_pagedown = 0x7f1100ee;

  public static final int pg_slideshow_pageup = 0x7f1100ef;

  public static final int pg_toolsbar_note = 0x7f1100f0;

  public static final int ss_toolsbar_sheet_switch = 0x7f11013d;

  /**
   * The system strings cover shared dialog buttons, storage and recent-file choices, menu entries
   * and a loading message.
   */
  public static final int sys_button_cancel = 0x7f110141;

  public static final int sys_button_local_storage = 0x7f110142;

  public static final int sys_button_mark_files = 0x7f110143;

  public static final int sys_button_memory_card = 0x7f110144;

  public static final int sys_button_ok = 0x7f110145;

  public static final int sys_button_recently_files = 0x7f110146;

  public static final int sys_button_search = 0x7f110147;

  public static final int sys_menu_about = 0x7f110148;

  public static final int sys_menu_account = 0x7f110149;

  public static final int sys_menu_help = 0x7f11014a;

  public static final int sys_menu_register = 0x7f11014b;

  public static final int sys_menu_settings = 0x7f11014c;

  public static final int sys_menu_update = 0x7f11014d;

  public static final int sys_name = 0x7f11014e;

  public static final int sys_no_match = 0x7f11014f;

  public static final int sys_progress_message_loading = 0x7f110150;

  public static final int sys_search_hint = 0x7f110151;

  public static final int sys_share_title = 0x7f110152;

  /**
   * The sys_url entries are ordinary string resources, and the address text lives in the resource
   * table rather than in this class.
   */
  public static final int sys_url_internet_search = 0x7f110153;

  public static final int sys_url_wxiwei = 0x7f110154;

  public static final int wp_toolsbar_print_mode = 0x7f110165;

  public static final int wp_toolsbar_select_text = 0x7f110166;

  public static final int wp_toolsbar_switch_view = 0x7f110167;

  /**
   * Private so the class cannot be instantiated.
   */
  private R$string() {}
}
