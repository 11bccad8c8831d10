/*
 * Integer ids for the login module's mipmap images, such as the logo, the agreement checkbox
 * states and the login icons.
 */
package com.soltador.module.login;

public final class R$mipmap {
  public static final int chk_login_user_agreement_checked=0x7f0e0001;

  public static final int chk_login_user_agreement_normal=0x7f0e0002;

  public static final int ic_login_logo=0x7f0e0083;

  public static final int ic_one_login=0x7f0e00a3;

  public static final int ic_sms_login=0x7f0e00d5;

  public static final int ic_wx_login=0x7f0e00ef;

  private R$mipmap() {
  }
}
