/*
 * Maps color names to int identifiers, one public static field per name, and other code reads each
 * field directly by class and field name. Every value shares the upper half 0x7f05 and differs
 * only in its low 16 bits. Fields appear in character-code order of their names, and their values
 * rise strictly in that same order, though not always by one. Nothing here reads or changes the
 * fields; the class only holds them and cannot be instantiated.
 */
package com.zalsavex.app;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Its fields are reached statically, for example as R$color.white.
 */
public final class R$color {
  /**
   * Like every field here, this one is not final, so it is not a compile-time constant. javac does
   * not inline it into callers, it cannot serve as a switch case label, and any code may reassign
   * it, which changes what every later read sees. Names starting in uppercase sort first because
   * uppercase character codes lie below lowercase ones. So Blue300 takes the lowest value,
   * 0x7f050000, and the run climbs by one to Grey800 at 0x7f050005.
   */
  public static int Blue300 = 0x7f050000;

  public static int Blue400 = 0x7f050001;

  public static int Grey100 = 0x7f050002;

  public static int Grey200 = 0x7f050003;

  public static int Grey400 = 0x7f050004;

  public static int Grey800 = 0x7f050005;

  /**
   * Values jump here from 0x7f050005 to 0x7f05001f, so no field in this class holds 0x7f050006
   * through 0x7f05001e. Code must not assume that adjacent names carry consecutive values, and
   * must not compute one id from another.
   */
  public static int about_back_border = 0x7f05001f;

  public static int about_back_fill = 0x7f050020;

  public static int about_divider = 0x7f050021;

  public static int about_glass_border = 0x7f050022;

  public static int about_glass_fill = 0x7f050023;

  public static int about_link = 0x7f050024;

  public static int about_logo_background = 0x7f050025;

  public static int about_page_scrim = 0x7f050026;

  public static int about_text_primary = 0x7f050027;

  public static int about_text_secondary = 0x7f050028;

  public static int about_text_tertiary = 0x7f050029;

  /**
   * This follows about_text_tertiary by exactly one, 0x7f050029 to 0x7f05002a, because 'ac' sorts
   * after 'ab'. Ordering uses the whole name, so _bottom, _edge and _top come in alphabetic order,
   * not in any order their words suggest.
   */
  public static int acceleration_button_bottom = 0x7f05002a;

  public static int acceleration_button_edge = 0x7f05002b;

  public static int acceleration_button_top = 0x7f05002c;

  public static int acceleration_ip_lookup_end = 0x7f05002d;

  public static int acceleration_ip_lookup_ripple = 0x7f05002e;

  public static int acceleration_ip_lookup_start = 0x7f05002f;

  public static int acceleration_ip_lookup_text = 0x7f050030;

  public static int acceleration_launch_text = 0x7f050031;

  public static int acceleration_metric_fill = 0x7f050032;

  public static int acceleration_neon = 0x7f050033;

  public static int acceleration_primary = 0x7f050034;

  public static int acceleration_running_fill = 0x7f050035;

  public static int acceleration_selected_edge = 0x7f050036;

  public static int acceleration_selected_fill = 0x7f050037;

  public static int acceleration_sheen = 0x7f050038;

  public static int acceleration_sheet_border = 0x7f050039;

  public static int acceleration_sheet_scrim = 0x7f05003a;

  public static int acceleration_sheet_surface = 0x7f05003b;

  public static int acceleration_stop = 0x7f05003c;

  public static int acceleration_stop_edge = 0x7f05003d;

  public static int acceleration_stop_fill = 0x7f05003e;

  /**
   * accent_green is 0x7f05003f but accent_pale_blue below is 0x7f050042, so 0x7f050040 and
   * 0x7f050041 belong to no field here.
   */
  public static int accent_green = 0x7f05003f;

  public static int accent_pale_blue = 0x7f050042;

  public static int accent_red = 0x7f050043;

  /**
   * Another gap: accent_red ends at 0x7f050043 and this starts at 0x7f050046, skipping two values.
   */
  public static int auth_code_text = 0x7f050046;

  public static int auth_field_border = 0x7f050047;

  public static int auth_field_fill = 0x7f050048;

  public static int auth_field_pressed = 0x7f050049;

  public static int auth_icon_fill = 0x7f05004a;

  public static int auth_primary_button_text = 0x7f05004b;

  public static int auth_primary_disabled = 0x7f05004c;

  public static int auth_primary_end = 0x7f05004d;

  public static int auth_primary_pressed = 0x7f05004e;

  public static int auth_primary_start = 0x7f05004f;

  public static int auth_primary_text = 0x7f050050;

  public static int auth_ripple = 0x7f050051;

  /**
   * backdrop sorts before background because 'd' precedes 'g' at the fifth character. After this
   * field, the values skip from 0x7f050052 to 0x7f050057 for background_protection_divider.
   */
  public static int backdrop_background_tint = 0x7f050052;

  public static int background_protection_divider = 0x7f050057;

  public static int background_protection_glass_border = 0x7f050058;

  public static int background_protection_glass_fill = 0x7f050059;

  public static int background_protection_on_primary = 0x7f05005a;

  public static int background_protection_page_scrim = 0x7f05005b;

  public static int background_protection_primary = 0x7f05005c;

  public static int background_protection_primary_border = 0x7f05005d;

  public static int background_protection_primary_soft = 0x7f05005e;

  public static int background_protection_switch_thumb = 0x7f05005f;

  public static int background_protection_switch_track = 0x7f050060;

  /**
   * The _off name follows background_protection_switch_track at the next value, 0x7f050061,
   * because a name that is a prefix of another sorts first.
   */
  public static int background_protection_switch_track_off = 0x7f050061;

  public static int background_protection_text_primary = 0x7f050062;

  public static int background_protection_text_secondary = 0x7f050063;

  public static int background_protection_text_tertiary = 0x7f050064;

  /**
   * The same prefix rule puts black (0x7f050065) just before black_theme_bg (0x7f050066).
   */
  public static int black = 0x7f050065;

  public static int black_theme_bg = 0x7f050066;

  public static int bottom_nav_background = 0x7f050067;

  public static int bottom_nav_background_fallback = 0x7f050068;

  public static int bottom_nav_badge_background = 0x7f050069;

  public static int bottom_nav_border = 0x7f05006a;

  public static int bottom_nav_highlight = 0x7f05006b;

  public static int bottom_nav_icon_normal = 0x7f05006c;

  public static int bottom_nav_icon_selected = 0x7f05006d;

  public static int bottom_nav_pill_border = 0x7f05006e;

  public static int bottom_nav_pill_end = 0x7f05006f;

  public static int bottom_nav_pill_highlight = 0x7f050070;

  public static int bottom_nav_pill_start = 0x7f050071;

  public static int bottom_nav_text_normal = 0x7f050072;

  public static int bottom_nav_text_selected = 0x7f050073;

  public static int brand_ink_light_tint = 0x7f050074;

  /**
   * Mixed-case names also sort by raw character codes, so buttonPrimary follows
   * brand_ink_light_tint because 'u' is above 'r'. The value leaps from 0x7f050074 to 0x7f05007f,
   * leaving ten values unused.
   */
  public static int buttonPrimary = 0x7f05007f;

  public static int buttonPrimaryPressed = 0x7f050080;

  public static int buttonPrimaryText = 0x7f050081;

  public static int buttonSecondary = 0x7f050082;

  public static int buttonSecondaryPressed = 0x7f050083;

  public static int buttonSecondaryText = 0x7f050084;

  public static int cardBackground = 0x7f050089;

  public static int cardBackgroundElevated = 0x7f05008a;

  /**
   * colorPrimary, colorPrimaryDark, colorPrimaryLight and colorPrimaryLight20 run from 0x7f05008f
   * to 0x7f050092, one apart, with the shorter prefix first.
   */
  public static int colorPrimary = 0x7f05008f;

  public static int colorPrimaryDark = 0x7f050090;

  public static int colorPrimaryLight = 0x7f050091;

  public static int colorPrimaryLight20 = 0x7f050092;

  /**
   * contact_us names come after colorPrimaryLight20 because 'n' sorts after 'l' at the third
   * character.
   */
  public static int contact_us_back_border = 0x7f050093;

  public static int contact_us_back_fill = 0x7f050094;

  public static int contact_us_logo_background = 0x7f050095;

  public static int contact_us_page_scrim = 0x7f050096;

  public static int contact_us_text_primary = 0x7f050097;

  public static int contact_us_text_secondary = 0x7f050098;

  public static int contact_us_text_tertiary = 0x7f050099;

  public static int control_glass_border = 0x7f05009a;

  public static int control_glass_end = 0x7f05009b;

  public static int control_glass_shadow = 0x7f05009c;

  public static int control_glass_start = 0x7f05009d;

  /**
   * After dark_themes at 0x7f05009e, the next value is 0x7f0500c5, so 38 values, 0x7f05009f
   * through 0x7f0500c4, belong to no field here.
   */
  public static int dark_themes = 0x7f05009e;

  /**
   * dialogCardBg, dialogCloseBg and dialogTitleColor precede dialog_glass_border because uppercase
   * letters sort below the underscore.
   */
  public static int dialogCardBg = 0x7f0500c5;

  public static int dialogCloseBg = 0x7f0500c6;

  public static int dialogTitleColor = 0x7f0500c7;

  public static int dialog_glass_border = 0x7f0500c8;

  public static int dialog_glass_surface = 0x7f0500c9;

  public static int dialog_sheet_border = 0x7f0500ca;

  public static int dialog_sheet_scrim = 0x7f0500cb;

  public static int dialog_sheet_shadow = 0x7f0500cc;

  public static int dialog_sheet_surface = 0x7f0500cd;

  public static int dividerColor = 0x7f0500d2;

  public static int errorText = 0x7f0500d3;

  /**
   * The run breaks again here: errorText is 0x7f0500d3 and this field is 0x7f0500d6.
   */
  public static int feedback_back_icon = 0x7f0500d6;

  public static int feedback_button_border = 0x7f0500d7;

  public static int feedback_button_end = 0x7f0500d8;

  public static int feedback_button_highlight = 0x7f0500d9;

  public static int feedback_button_ripple = 0x7f0500da;

  public static int feedback_button_shadow = 0x7f0500db;

  public static int feedback_button_start = 0x7f0500dc;

  public static int feedback_button_text = 0x7f0500dd;

  public static int feedback_counter = 0x7f0500de;

  public static int feedback_field_background = 0x7f0500df;

  public static int feedback_field_border = 0x7f0500e0;

  public static int feedback_footer_divider = 0x7f0500e1;

  public static int feedback_hint = 0x7f0500e2;

  public static int feedback_page_scrim = 0x7f0500e3;

  public static int feedback_text_primary = 0x7f0500e4;

  /**
   * Values skip 0x7f0500e5 and 0x7f0500e6 after feedback_text_primary. The game_page_ names then
   * climb by one through 0x7f050104.
   */
  public static int game_page_accelerate_border = 0x7f0500e7;

  public static int game_page_accelerate_glow = 0x7f0500e8;

  public static int game_page_accelerate_gradient_end = 0x7f0500e9;

  public static int game_page_accelerate_gradient_start = 0x7f0500ea;

  public static int game_page_accelerate_inner_glow = 0x7f0500eb;

  public static int game_page_accelerate_pressed_end = 0x7f0500ec;

  public static int game_page_accelerate_pressed_start = 0x7f0500ed;

  public static int game_page_background = 0x7f0500ee;

  public static int game_page_caption_background = 0x7f0500ef;

  public static int game_page_chip_border = 0x7f0500f0;

  public static int game_page_chip_gradient_end = 0x7f0500f1;

  public static int game_page_chip_gradient_start = 0x7f0500f2;

  public static int game_page_chip_selected = 0x7f0500f3;

  public static int game_page_chip_shadow = 0x7f0500f4;

  public static int game_page_cn_card_background = 0x7f0500f5;

  public static int game_page_cn_card_border = 0x7f0500f6;

  public static int game_page_cn_card_shadow = 0x7f0500f7;

  public static int game_page_divider = 0x7f0500f8;

  public static int game_page_neon = 0x7f0500f9;

  public static int game_page_primary = 0x7f0500fa;

  public static int game_page_surface = 0x7f0500fb;

  public static int game_page_surface_border = 0x7f0500fc;

  public static int game_page_tab_indicator = 0x7f0500fd;

  public static int game_page_tab_indicator_glow = 0x7f0500fe;

  public static int game_page_tag_background = 0x7f0500ff;

  public static int game_page_tag_border = 0x7f050100;

  public static int game_page_text_muted = 0x7f050101;

  public static int game_page_text_primary = 0x7f050102;

  public static int game_page_text_secondary = 0x7f050103;

  public static int game_page_transparent = 0x7f050104;

  public static int general_settings_switch_thumb = 0x7f050105;

  public static int general_settings_switch_track = 0x7f050106;

  public static int general_settings_switch_track_checked = 0x7f050107;

  public static int general_settings_switch_track_unchecked = 0x7f050108;

  /**
   * Sorting is alphabetic, so gradientCenter, gradientEnd and gradientStart get 0x7f050109,
   * 0x7f05010a and 0x7f05010b in that order, with End before Start.
   */
  public static int gradientCenter = 0x7f050109;

  public static int gradientEnd = 0x7f05010a;

  public static int gradientStart = 0x7f05010b;

  /**
   * Values skip 0x7f05010c and 0x7f05010d here, and the home_ names then run by one up to
   * 0x7f050126.
   */
  public static int home_boost_background = 0x7f05010e;

  public static int home_boost_badge_background = 0x7f05010f;

  public static int home_boost_badge_border = 0x7f050110;

  public static int home_boost_border = 0x7f050111;

  public static int home_boost_status_text = 0x7f050112;

  public static int home_empty_icon = 0x7f050113;

  public static int home_game_tag_bg = 0x7f050114;

  public static int home_game_tag_text = 0x7f050115;

  public static int home_hot_background = 0x7f050116;

  public static int home_hot_border = 0x7f050117;

  public static int home_hot_gloss_end = 0x7f050118;

  public static int home_hot_gloss_start = 0x7f050119;

  public static int home_hot_inner_border = 0x7f05011a;

  public static int home_hot_theme_inner_border = 0x7f05011b;

  public static int home_hot_top_highlight = 0x7f05011c;

  public static int home_icon_tint = 0x7f05011d;

  public static int home_indicator_normal = 0x7f05011e;

  public static int home_indicator_selected = 0x7f05011f;

  public static int home_notification_dot = 0x7f050120;

  public static int home_surface_background = 0x7f050121;

  public static int home_surface_border = 0x7f050122;

  public static int home_surface_highlight = 0x7f050123;

  public static int home_text_hint = 0x7f050124;

  public static int home_text_primary = 0x7f050125;

  public static int home_text_secondary = 0x7f050126;

  /**
   * ic_launcher_background comes before iconPrimary because the underscore (0x5F) sorts below 'o'
   * (0x6F), which gives them 0x7f050127 and 0x7f050128.
   */
  public static int ic_launcher_background = 0x7f050127;

  public static int iconPrimary = 0x7f050128;

  public static int icon_lighter = 0x7f050129;

  public static int icon_secondary = 0x7f05012a;

  public static int inputBorder = 0x7f05012b;

  public static int inputBorderFocused = 0x7f05012c;

  public static int linkColor = 0x7f05012d;

  public static int login_input_bg = 0x7f05012e;

  public static int login_input_hint = 0x7f05012f;

  public static int login_input_text = 0x7f050130;

  public static int login_link_text = 0x7f050131;

  public static int login_text_main = 0x7f050132;

  /**
   * This is the largest jump in the class. login_text_main is 0x7f050132 and this field is
   * 0x7f050444, so 785 values, 0x7f050133 through 0x7f050443, belong to no field here. Any range
   * check over these ids must allow for such holes.
   */
  public static int me_arrow = 0x7f050444;

  public static int me_avatar_inner = 0x7f050445;

  public static int me_avatar_ring = 0x7f050446;

  public static int me_blue = 0x7f050447;

  public static int me_card_border = 0x7f050448;

  public static int me_card_fill = 0x7f050449;

  public static int me_divider = 0x7f05044a;

  public static int me_hot_end = 0x7f05044b;

  public static int me_hot_start = 0x7f05044c;

  public static int me_icon = 0x7f05044d;

  public static int me_leader_fill = 0x7f05044e;

  /**
   * Within the me_leader_flow_ names the order is purely alphabetic: amber, light_red, red,
   * soft_red, tail_red, at 0x7f05044f through 0x7f050453.
   */
  public static int me_leader_flow_amber = 0x7f05044f;

  public static int me_leader_flow_light_red = 0x7f050450;

  public static int me_leader_flow_red = 0x7f050451;

  public static int me_leader_flow_soft_red = 0x7f050452;

  public static int me_leader_flow_tail_red = 0x7f050453;

  public static int me_leader_glow_amber = 0x7f050454;

  public static int me_leader_glow_red = 0x7f050455;

  public static int me_leader_icon_border = 0x7f050456;

  public static int me_leader_icon_end = 0x7f050457;

  public static int me_leader_icon_start = 0x7f050458;

  public static int me_leader_red = 0x7f050459;

  public static int me_level_fill = 0x7f05045a;

  public static int me_red_dot = 0x7f05045b;

  public static int me_ripple = 0x7f05045c;

  public static int me_text_muted = 0x7f05045d;

  public static int me_text_primary = 0x7f05045e;

  public static int me_vip_badge_end = 0x7f05045f;

  public static int me_vip_badge_start = 0x7f050460;

  public static int me_vip_border = 0x7f050461;

  public static int me_vip_end = 0x7f050462;

  public static int me_vip_ink = 0x7f050463;

  public static int me_vip_ink_muted = 0x7f050464;

  public static int me_vip_red = 0x7f050465;

  public static int me_vip_start = 0x7f050466;

  /**
   * memberVipCardNormalBg sorts after me_vip_start because '_' is below 'm'. It sorts before
   * member_benefit_border because 'V' is below '_'.
   */
  public static int memberVipCardNormalBg = 0x7f050467;

  public static int memberVipCardNormalBorder = 0x7f050468;

  public static int memberVipCardSelectedBg = 0x7f050469;

  public static int memberVipCardSelectedBorder = 0x7f05046a;

  public static int memberVipTotalSelectedBg = 0x7f05046b;

  public static int member_benefit_border = 0x7f05046c;

  public static int member_benefit_fill = 0x7f05046d;

  public static int member_hero_border = 0x7f05046e;

  public static int member_hero_crown = 0x7f05046f;

  public static int member_hero_feature = 0x7f050470;

  public static int member_hero_gradient_end = 0x7f050471;

  public static int member_hero_gradient_middle = 0x7f050472;

  public static int member_hero_gradient_start = 0x7f050473;

  public static int member_hero_subtitle = 0x7f050474;

  public static int member_hero_title = 0x7f050475;

  public static int member_history_border = 0x7f050476;

  public static int member_history_fill = 0x7f050477;

  public static int member_pay_border = 0x7f050478;

  public static int member_pay_idle_end = 0x7f050479;

  public static int member_pay_idle_start = 0x7f05047a;

  public static int member_pay_idle_text = 0x7f05047b;

  public static int member_pay_ready_end = 0x7f05047c;

  public static int member_pay_ready_start = 0x7f05047d;

  public static int member_pay_ready_text = 0x7f05047e;

  public static int member_picker_border = 0x7f05047f;

  public static int member_picker_highlight = 0x7f050480;

  public static int member_picker_surface = 0x7f050481;

  public static int member_price_accent = 0x7f050482;

  public static int member_price_radio_tint = 0x7f050483;

  public static int member_quantity_border = 0x7f050484;

  public static int member_quantity_button_fill = 0x7f050485;

  public static int member_quantity_fill = 0x7f050486;

  public static int member_selection_border = 0x7f050487;

  public static int member_selection_fill = 0x7f050488;

  public static int member_selection_ripple = 0x7f050489;

  public static int member_tab_selected_border = 0x7f05048a;

  public static int member_tab_selected_end = 0x7f05048b;

  public static int member_tab_selected_shadow = 0x7f05048c;

  public static int member_tab_selected_start = 0x7f05048d;

  public static int member_tab_track_border = 0x7f05048e;

  public static int member_tab_track_fill = 0x7f05048f;

  public static int member_vip_price = 0x7f050490;

  public static int member_vip_title = 0x7f050491;

  public static int member_vip_total = 0x7f050492;

  public static int menuItemHovered = 0x7f050493;

  public static int menuItemNormal = 0x7f050494;

  public static int menuItemPressed = 0x7f050495;

  /**
   * menuItemPressed ends at 0x7f050495 and this field begins at 0x7f0504cd, so the 55 values in
   * between are held by no field.
   */
  public static int navBackground = 0x7f0504cd;

  public static int navItemUnselected = 0x7f0504ce;

  /**
   * nodeGreenBtnLight and the other camelCase node names come before node_attribute_border because
   * 'G', 'I' and 'L' all sort below the underscore.
   */
  public static int nodeGreenBtnLight = 0x7f0504cf;

  public static int nodeGreenBtnPressed = 0x7f0504d0;

  public static int nodeItemBg = 0x7f0504d1;

  public static int nodeItemBorder = 0x7f0504d2;

  public static int nodeItemSelectedGradientEnd = 0x7f0504d3;

  public static int nodeItemSelectedGradientStart = 0x7f0504d4;

  public static int nodeLatencyText = 0x7f0504d5;

  public static int node_attribute_border = 0x7f0504d6;

  public static int node_attribute_fill = 0x7f0504d7;

  public static int node_attribute_text = 0x7f0504d8;

  public static int node_item_text_color = 0x7f0504d9;

  /**
   * Values skip 0x7f0504da and 0x7f0504db after node_item_text_color.
   */
  public static int order_detail_alipay_fill = 0x7f0504dc;

  public static int order_detail_alipay_icon = 0x7f0504dd;

  public static int order_detail_amount_glow = 0x7f0504de;

  public static int order_detail_card_fill = 0x7f0504df;

  public static int order_detail_channel_selected_border = 0x7f0504e0;

  public static int order_detail_channel_selected_fill = 0x7f0504e1;

  public static int order_detail_footer_fill = 0x7f0504e2;

  public static int order_detail_hero_border = 0x7f0504e3;

  public static int order_detail_note_fill = 0x7f0504e4;

  public static int order_detail_pay_border = 0x7f0504e5;

  public static int order_detail_pay_end = 0x7f0504e6;

  public static int order_detail_pay_start = 0x7f0504e7;

  public static int order_detail_pay_text = 0x7f0504e8;

  public static int order_detail_wechat_fill = 0x7f0504e9;

  public static int order_detail_wechat_icon = 0x7f0504ea;

  /**
   * payFailRed at 0x7f0504eb is followed by profile_back_border at 0x7f0504f5, leaving nine values
   * unused.
   */
  public static int payFailRed = 0x7f0504eb;

  public static int profile_back_border = 0x7f0504f5;

  public static int profile_back_fill = 0x7f0504f6;

  public static int profile_divider = 0x7f0504f7;

  public static int profile_glass_border = 0x7f0504f8;

  public static int profile_glass_fill = 0x7f0504f9;

  public static int profile_page_scrim = 0x7f0504fa;

  public static int profile_text_primary = 0x7f0504fb;

  public static int profile_text_secondary = 0x7f0504fc;

  public static int profile_text_tertiary = 0x7f0504fd;

  /**
   * The camelCase purchaseStatus names sort before purchase_group_notice_border because 'S' is
   * below the underscore, so they take 0x7f0504fe to 0x7f050500.
   */
  public static int purchaseStatusNeutralBg = 0x7f0504fe;

  public static int purchaseStatusSuccessBg = 0x7f0504ff;

  public static int purchaseStatusUnpaidBg = 0x7f050500;

  public static int purchase_group_notice_border = 0x7f050501;

  public static int purchase_group_notice_fill = 0x7f050502;

  public static int purchase_group_price_border = 0x7f050503;

  public static int purchase_group_price_fill = 0x7f050504;

  public static int purchase_group_price_text = 0x7f050505;

  public static int purchase_record_card_border = 0x7f050506;

  public static int purchase_record_card_fill = 0x7f050507;

  public static int purchase_record_divider = 0x7f050508;

  public static int purchase_record_page_scrim = 0x7f050509;

  public static int purchase_record_ripple = 0x7f05050a;

  public static int purchase_record_status_neutral_border = 0x7f05050b;

  public static int purchase_record_status_neutral_fill = 0x7f05050c;

  public static int purchase_record_status_pending_border = 0x7f05050d;

  public static int purchase_record_status_pending_fill = 0x7f05050e;

  public static int purchase_record_status_pending_text = 0x7f05050f;

  public static int purchase_record_status_success_border = 0x7f050510;

  public static int purchase_record_status_success_fill = 0x7f050511;

  public static int purchase_record_status_success_text = 0x7f050512;

  public static int purchase_record_tab_highlight = 0x7f050513;

  public static int purchase_record_tab_selected_border = 0x7f050514;

  public static int purchase_record_tab_selected_end = 0x7f050515;

  public static int purchase_record_tab_selected_start = 0x7f050516;

  public static int purchase_record_text_primary = 0x7f050517;

  public static int purchase_record_text_quaternary = 0x7f050518;

  public static int purchase_record_text_secondary = 0x7f050519;

  public static int purchase_record_text_tertiary = 0x7f05051a;

  public static int purchase_region_accent = 0x7f05051b;

  public static int purchase_region_badge_fill = 0x7f05051c;

  public static int purchase_region_gold = 0x7f05051d;

  public static int purchase_region_gold_fill = 0x7f05051e;

  /**
   * Seven values, 0x7f05051f through 0x7f050525, lie between purchase_region_gold_fill and this
   * field.
   */
  public static int selector_member_pay_text = 0x7f050526;

  public static int selector_nav_color = 0x7f050527;

  public static int selector_purchase_record_tab_text = 0x7f050528;

  public static int setting_danger_text = 0x7f050529;

  /**
   * speed_up_ names follow setting_danger_text because 'p' sorts after 'e' at the second
   * character.
   */
  public static int speed_up_card_bg_end = 0x7f05052a;

  public static int speed_up_card_bg_start = 0x7f05052b;

  public static int speed_up_icon_bg = 0x7f05052c;

  public static int speed_up_progress = 0x7f05052d;

  public static int speed_up_progress_track = 0x7f05052e;

  public static int speed_up_text_primary = 0x7f05052f;

  public static int speed_up_text_secondary = 0x7f050530;

  /**
   * Six values are skipped after speed_up_text_secondary (0x7f050530). Within this pair, End
   * (0x7f050537) precedes Start (0x7f050538) by alphabet.
   */
  public static int tabContainerGradientEnd = 0x7f050537;

  public static int tabContainerGradientStart = 0x7f050538;

  /**
   * teamLeader names precede team_group_card_fill because 'L' sorts below '_'. The team_group_
   * names in turn precede team_leader_page_ because 'g' is below 'l'.
   */
  public static int teamLeaderButtonBg = 0x7f050539;

  public static int teamLeaderButtonPressed = 0x7f05053a;

  public static int teamLeaderNoticeBg = 0x7f05053b;

  public static int teamLeaderOfferCardBg = 0x7f05053c;

  public static int team_group_card_fill = 0x7f05053d;

  public static int team_group_copy_fill = 0x7f05053e;

  public static int team_group_edge = 0x7f05053f;

  public static int team_group_ink_muted = 0x7f050540;

  public static int team_group_ink_primary = 0x7f050541;

  public static int team_group_ink_secondary = 0x7f050542;

  public static int team_group_neon = 0x7f050543;

  public static int team_leader_page_button_edge = 0x7f050544;

  public static int team_leader_page_button_end = 0x7f050545;

  public static int team_leader_page_button_highlight = 0x7f050546;

  public static int team_leader_page_button_start = 0x7f050547;

  public static int team_leader_page_card = 0x7f050548;

  public static int team_leader_page_count_selected = 0x7f050549;

  public static int team_leader_page_count_selected_edge = 0x7f05054a;

  public static int team_leader_page_edge = 0x7f05054b;

  public static int team_leader_page_footer_border = 0x7f05054c;

  public static int team_leader_page_group_size_text = 0x7f05054d;

  public static int team_leader_page_ink = 0x7f05054e;

  public static int team_leader_page_ink_hint = 0x7f05054f;

  public static int team_leader_page_ink_muted = 0x7f050550;

  public static int team_leader_page_ink_secondary = 0x7f050551;

  public static int team_leader_page_neon = 0x7f050552;

  public static int team_leader_page_note_edge = 0x7f050553;

  public static int team_leader_page_note_fill = 0x7f050554;

  public static int team_leader_page_primary = 0x7f050555;

  public static int team_leader_page_scrim = 0x7f050556;

  public static int team_leader_page_segment_end = 0x7f050557;

  public static int team_leader_page_segment_highlight = 0x7f050558;

  public static int team_leader_page_segment_start = 0x7f050559;

  /**
   * textHint through textSecondary run from 0x7f05055a to 0x7f05055d, and transparent then jumps
   * to 0x7f050560.
   */
  public static int textHint = 0x7f05055a;

  public static int textLoginPrimary = 0x7f05055b;

  public static int textPrimary = 0x7f05055c;

  public static int textSecondary = 0x7f05055d;

  public static int transparent = 0x7f050560;

  public static int tv_save_text_disabled = 0x7f050561;

  public static int tv_save_text_enabled = 0x7f050562;

  public static int web_indicator = 0x7f050563;

  /**
   * white holds the highest value in the class, 0x7f050564, because 'wh' sorts after 'we'.
   */
  public static int white = 0x7f050564;

  /**
   * The only constructor is private and empty, and nothing in the class calls it, so no instance
   * is made. The fields belong to the class and get their values once, when the class is
   * initialized.
   */
  private R$color() {}
}
