/*
 * Integer resource ids for the module's seven layouts, held as constants in a class that cannot be
 * instantiated.
 */
package com.soltador.module.message;

public final class R$layout {
  public static final int activity_message = 2131492931;

  public static final int activity_notification = 2131492947;

  public static final int fragment_customer_service = 2131493058;

  public static final int fragment_message = 2131493066;

  public static final int fragment_news = 2131493068;

  public static final int fragment_notice = 2131493069;

  public static final int rv_news_cell = 2131493281;

  private R$layout() {
  }
}
