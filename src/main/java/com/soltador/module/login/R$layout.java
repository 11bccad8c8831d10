/*
 * Integer layout ids for the login module's screens. BindPhoneActivity returns activity_bind_phone
 * from getLayoutId.
 */
package com.soltador.module.login;

public final class R$layout {
  public static final int activity_bind_phone=0x7f0c0027;

  public static final int activity_code_login=0x7f0c002a;

  public static final int activity_login=0x7f0c003f;

  public static final int fragment_login=0x7f0c00c8;

  public static final int one_key_login_layout=0x7f0c0138;

  private R$layout() {
  }
}
