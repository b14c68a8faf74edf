/*
 * Gives two menu names consecutive int values; the class cannot be instantiated.
 */
package com.zalsavex.app;

public final class R$menu {
  public static int menu_bottom_nav = 2131623936;
  
  public static int menu_log = 2131623937;
  
  private R$menu() {}
}
