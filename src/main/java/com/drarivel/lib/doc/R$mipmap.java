package com.drarivel.lib.doc;

/**
 * Mipmap ids; the shared type byte here is 0x0e.
 */
public final class R$mipmap {
  public static final int ic_big_close = 0x7f0e001e;

  private R$mipmap() {}
}
