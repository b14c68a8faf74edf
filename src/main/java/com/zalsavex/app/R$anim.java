/*
 * Gives each animation name a public static int identifier. The private constructor stops
 * instantiation, so callers only read these fields.
 */
package com.zalsavex.app;

public final class R$anim {
  public static int fade_in = 0x7f01001c;

  public static int fade_out = 0x7f01001d;

  public static int slide_in_bottom = 0x7f01002e;

  public static int slide_in_left = 0x7f01002f;

  public static int slide_in_right = 0x7f010030;

  public static int slide_out_bottom = 0x7f010031;

  public static int slide_out_left = 0x7f010032;

  public static int slide_out_right = 0x7f010033;

  private R$anim() {}
}
