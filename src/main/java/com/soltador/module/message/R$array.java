/*
 * Resource ids of the message and notice tab title arrays.
 */
package com.soltador.module.message;

public final class R$array {
  public static final int message_notice_tab_titles = 2130903055;

  public static final int message_tab_titles = 2130903056;

  private R$array() {
  }
}
