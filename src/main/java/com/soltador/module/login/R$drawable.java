/*
 * Integer resource ids for the login module's drawables, used wherever code refers to one by
 * constant.
 */
package com.soltador.module.login;

public final class R$drawable {
  public static final int bg_one_key_login_btn=0x7f08006b;

  public static final int chk_login_user_agreement_checked=0x7f0800a5;

  public static final int chk_login_user_agreement_normal=0x7f0800a6;

  public static final int chk_login_user_agreement_selector=0x7f0800a7;

  private R$drawable() {
  }
}
