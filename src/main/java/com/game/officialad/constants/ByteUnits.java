/*
 * Byte sizes as int multiples of 1024; GIGABYTE is 1,073,741,824, which is still below the int
 * maximum, so every constant fits in int.
 */
package com.game.officialad.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ByteUnits {

  @Retention(RetentionPolicy.SOURCE)
  public @interface ByteUnitDef {
  }

  /** Byte. */
  public static final int BYTE = 1;

  /** Kilobyte. */
  public static final int KILOBYTE = 1024;

  /** Megabyte. */
  public static final int MEGABYTE = 1024 * KILOBYTE;

  /** Gigabyte. */
  public static final int GIGABYTE = 1024 * MEGABYTE;
}
