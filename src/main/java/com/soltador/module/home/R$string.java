/*
 * Holds this module's single string resource id, 2131820663, as a compile-time constant.
 */
package com.soltador.module.home;

public final class R$string {
  public static final int home_module = 2131820663;

  private R$string() {
  }
}
