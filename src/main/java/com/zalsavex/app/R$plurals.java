/*
 * Gives nine plurals names consecutive int values, 2131755009 through 2131755017, as public static
 * fields that are not final, in a class whose private constructor blocks instantiation.
 */
package com.zalsavex.app;

public final class R$plurals {
  public static int purchase_device_limit = 2131755009;
  
  public static int purchase_price_days = 2131755010;
  
  public static int purchase_slots_counts = 2131755011;
  
  public static int selected_count = 2131755012;
  
  public static int tv_feedback_content_length_error = 2131755013;
  
  public static int tv_game_request_name_length_error = 2131755014;
  
  public static int tv_leader_member_count = 2131755015;
  
  public static int tv_leader_validity_notice = 2131755016;
  
  public static int tv_order_validity_days = 2131755017;
  
  private R$plurals() {}
}
