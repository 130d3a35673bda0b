/*
 * Time spans in seconds as int constants; DAY is 86,400.
 */
package com.game.officialad.constants;

public interface TimeUnits {

  /** Second. */
  int SECOND = 1;

  /** Minute. */
  int MINUTE = 60;

  /** Hour. */
  int HOUR = 60 * MINUTE;

  /** Day. */
  int DAY = 24 * HOUR;
}
