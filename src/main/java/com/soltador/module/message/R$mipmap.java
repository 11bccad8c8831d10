package com.soltador.module.message;

public final class R$mipmap {
  /**
   * Resource id of one mipmap image, a gray down arrow.
   */
  public static final int ic_gray_arrow_down = 2131624039;

  private R$mipmap() {
  }
}
