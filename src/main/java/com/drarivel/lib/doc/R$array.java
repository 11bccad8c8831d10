/*
 * Holds integer identifiers for string-array resources referenced by this library.
 */
package com.drarivel.lib.doc;

public final class R$array {
  public static final int encoding_items = 0x7f030006;

  public static final int file_sort_items = 0x7f030007;

  public static final int setting_items = 0x7f030014;

  private R$array() {}
}
