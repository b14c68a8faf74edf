/*
 * Maps each layout name to an int through public static fields of a final class that has no
 * methods and cannot be instantiated. The values strictly increase in declaration order, from
 * 2131492892 to 2131493105, so no two names share a value. Names cluster by prefix (activity,
 * dialog, fragment, item, layout, view), and each cluster takes consecutive values, with gaps
 * between some clusters.
 */
package com.zalsavex.app;

/**
 * Being final with only a private constructor, the class is neither subclassed nor instantiated,
 * and all use goes through its static fields. Those fields are not final, so Java reads each one
 * at run time instead of copying its value into callers, and any code may reassign one.
 */
public final class R$layout {
  /**
   * The activity cluster runs one by one from 2131492892 here to 2131492917 at activity_web, 26
   * values in all.
   */
  public static int activity_about = 2131492892;
  
  public static int activity_background_protection = 2131492893;
  
  public static int activity_contact_us = 2131492894;
  
  public static int activity_crash_report = 2131492895;
  
  public static int activity_debug_tools = 2131492896;
  
  public static int activity_edit_nickname = 2131492897;
  
  public static int activity_feedback = 2131492898;
  
  public static int activity_general_settings = 2131492899;
  
  public static int activity_launcher = 2131492900;
  
  public static int activity_log = 2131492901;
  
  public static int activity_login = 2131492902;
  
  public static int activity_main = 2131492903;
  
  public static int activity_node = 2131492904;
  
  public static int activity_oom_report = 2131492905;
  
  public static int activity_order_detail = 2131492906;
  
  public static int activity_payment_result = 2131492907;
  
  public static int activity_profile = 2131492908;
  
  public static int activity_purchase_record_list = 2131492909;
  
  public static int activity_register = 2131492910;
  
  public static int activity_report_content = 2131492911;
  
  public static int activity_report_detail = 2131492912;
  
  public static int activity_search = 2131492913;
  
  public static int activity_setting = 2131492914;
  
  public static int activity_team_leader = 2131492915;
  
  public static int activity_team_leader_group_list = 2131492916;
  
  public static int activity_web = 2131492917;
  
  /**
   * The dialog cluster restarts at 2131492939, leaving the 21 values between activity_web's
   * 2131492917 and this one unused in this class, then runs consecutively to 2131492960.
   */
  public static int dialog_acceleration_details = 2131492939;
  
  public static int dialog_acceleration_mode_select = 2131492940;
  
  public static int dialog_app_update = 2131492941;
  
  public static int dialog_avatar_select = 2131492942;
  
  public static int dialog_clipboard_text = 2131492943;
  
  public static int dialog_common = 2131492944;
  
  public static int dialog_dark_mode_select = 2131492945;
  
  public static int dialog_game_request = 2131492946;
  
  public static int dialog_group_game_select = 2131492947;
  
  public static int dialog_group_region_select = 2131492948;
  
  public static int dialog_language_select = 2131492949;
  
  public static int dialog_leader_team_info = 2131492950;
  
  public static int dialog_loading = 2131492951;
  
  public static int dialog_node_select = 2131492952;
  
  public static int dialog_order_expired = 2131492953;
  
  public static int dialog_other_game_acceleration = 2131492954;
  
  public static int dialog_pay_channel_select = 2131492955;
  
  public static int dialog_purchase_region_select = 2131492956;
  
  public static int dialog_select_game = 2131492957;
  
  public static int dialog_select_region = 2131492958;
  
  public static int dialog_speed_up_waiting = 2131492959;
  
  public static int dialog_team_leader_rule = 2131492960;
  
  /**
   * Fragment values start at 2131492962, skipping 2131492961, and run through 2131492966.
   */
  public static int fragment_game = 2131492962;
  
  public static int fragment_game_page = 2131492963;
  
  public static int fragment_home = 2131492964;
  
  public static int fragment_me = 2131492965;
  
  public static int fragment_member = 2131492966;
  
  /**
   * Item values begin at 2131492970 and run unbroken for 44 names to 2131493013 at
   * item_team_leader_region.
   */
  public static int item_avatar_select = 2131492970;
  
  public static int item_game = 2131492971;
  
  public static int item_game_cn_card = 2131492972;

  public static int item_game_cn_page = 2131492973;

  public static int item_game_cn_pages = 2131492974;

  public static int item_game_editor_banner = 2131492975;

  public static int item_game_feature_tile = 2131492976;

  public static int item_game_lane = 2131492977;

  public static int item_game_rank = 2131492978;

  public static int item_game_rank_categories = 2131492979;

  public static int item_game_rank_category = 2131492980;

  public static int item_game_screen_header = 2131492981;

  public static int item_game_section_title = 2131492982;

  public static int item_game_state = 2131492983;

  public static int item_group_game_option = 2131492984;
  
  public static int item_group_region_option = 2131492985;
  
  public static int item_home_banner = 2131492986;
  
  public static int item_home_local = 2131492987;
  
  public static int item_hot_game = 2131492988;
  
  public static int item_hot_game_grid = 2131492989;
  
  public static int item_language_select = 2131492990;
  
  public static int item_log = 2131492991;
  
  public static int item_member_vip = 2131492992;
  
  public static int item_node_select_header = 2131492993;
  
  public static int item_node_selet = 2131492994;
  
  public static int item_pay_channel_select = 2131492995;
  
  public static int item_purchase_game = 2131492996;
  
  public static int item_purchase_match_slot = 2131492997;
  
  public static int item_purchase_record = 2131492998;
  
  public static int item_purchase_record_tab = 2131492999;
  
  public static int item_purchase_region_choice = 2131493000;
  
  public static int item_recent_acceleration = 2131493001;
  
  public static int item_report = 2131493002;
  
  public static int item_report_file = 2131493003;
  
  public static int item_report_metadata = 2131493004;
  
  public static int item_search_country_header = 2131493005;
  
  public static int item_search_feedback_footer = 2131493006;
  
  public static int item_search_feedback_header = 2131493007;
  
  public static int item_search_popular_title = 2131493008;
  
  public static int item_team_leader_group_list = 2131493009;
  
  public static int item_team_leader_group_list_member = 2131493010;
  
  public static int item_team_leader_group_member = 2131493011;
  
  public static int item_team_leader_group_size = 2131493012;
  
  public static int item_team_leader_region = 2131493013;
  
  /**
   * The layout cluster carries on directly from the item cluster, 2131493014 through 2131493018.
   */
  public static int layout_dialog_handle = 2131493014;
  
  public static int layout_home_acceleration_panel = 2131493015;
  
  public static int layout_hot_games_section = 2131493016;
  
  public static int layout_purchase_record_list_empty = 2131493017;
  
  public static int layout_team_leader_group_list_empty = 2131493018;
  
  /**
   * At 2131493105 this value sits 87 above layout_team_leader_group_list_empty, which is the
   * largest gap in the class, and it is also the highest value.
   */
  public static int view_glass_bottom_nav_item = 2131493105;
  
  /**
   * Declaring this private constructor suppresses Java's default public one, which is what stops
   * outside code from creating an instance.
   */
  private R$layout() {}
}
