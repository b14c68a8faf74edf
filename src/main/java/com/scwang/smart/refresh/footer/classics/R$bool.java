/*
 * Holds three static int identifiers under readable names; the private constructor blocks
 * instantiation from outside.
 */
package com.scwang.smart.refresh.footer.classics;

public final class R$bool {
  private R$bool() {}

  public static int abc_action_bar_embed_tabs = 2130968576;

  public static int abc_config_actionMenuItemAllCaps = 2130968577;

  public static int mtrl_btn_textappearance_all_caps = 2130968583;
}
