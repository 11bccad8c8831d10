/*
 * Holds three array resource ids with the consecutive values 2130903048 to 2130903050.
 */
package com.soltador.module.home;

public final class R$array {
  public static final int home_offline_more_tab_titles = 2130903048;

  public static final int home_tab_titles = 2130903049;

  public static final int home_teacher_detail_tab_titles = 2130903050;

  private R$array() {
  }
}
