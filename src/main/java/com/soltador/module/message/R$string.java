package com.soltador.module.message;

public final class R$string {
  /**
   * Resource id of the module's single string, message_module.
   */
  public static final int message_module = 2131820730;

  private R$string() {
  }
}
