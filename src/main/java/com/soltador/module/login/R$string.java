/*
 * Integer ids for the login module's two string resources.
 */
package com.soltador.module.login;

public final class R$string {
  public static final int login_agreement=0x7f110082;

  public static final int login_module=0x7f110083;

  private R$string() {
  }
}
