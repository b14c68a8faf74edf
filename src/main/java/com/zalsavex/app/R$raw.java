/*
 * Holds a single int value, for animation_circle_loading, in a non-instantiable class.
 */
package com.zalsavex.app;

public final class R$raw {
  public static int animation_circle_loading = 2131820544;
  
  private R$raw() {}
}
