/*
 * Gives the two mipmap names consecutive int values in a non-instantiable class.
 */
package com.zalsavex.app;

public final class R$mipmap {
  public static int ic_launcher = 2131689472;
  
  public static int ic_launcher_foreground = 2131689473;
  
  private R$mipmap() {}
}
