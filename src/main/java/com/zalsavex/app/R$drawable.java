/*
 * Maps drawable resource names to integer IDs for Android resource lookups, with one public static
 * int per entry and every value under the 0x7f07 prefix. Code that sets an image or background
 * passes one of these fields to a lookup call; the class stores no graphics, only numbers. Entries
 * are ordered by name and IDs rise with that order, but the numbering skips some ranges, so an ID
 * is valid only when read from its own field. The fields are not final, so reads are resolved at
 * runtime and cannot be switch case labels.
 */
package com.zalsavex.app;

/**
 * Final with a private constructor, so it exists only as a static namespace. Resource IDs come
 * from the resource build step and can shift when drawables are added or removed. Persisted data
 * should therefore store a name rather than one of these numbers.
 */
public final class R$drawable {
    /**
     * The first entry takes 0x7f070079, and each following field up to bg_white_dark_radius_12
     * adds one. This run of bg_ names is contiguous from 0x7f070079 to 0x7f07010c, 148 entries in
     * all.
     */
    public static int bg_about_glass_card = 0x7f070079;
    public static int bg_acceleration_close = 0x7f07007a;
    public static int bg_acceleration_handle = 0x7f07007b;
    public static int bg_acceleration_home_stop = 0x7f07007c;
    public static int bg_acceleration_ip_lookup = 0x7f07007d;
    public static int bg_acceleration_launch = 0x7f07007e;
    public static int bg_acceleration_metric = 0x7f07007f;
    public static int bg_acceleration_node_default = 0x7f070080;
    public static int bg_acceleration_node_selected = 0x7f070081;
    public static int bg_acceleration_running_action = 0x7f070082;
    public static int bg_acceleration_sheet = 0x7f070083;
    public static int bg_acceleration_stop = 0x7f070084;
    public static int bg_acceleration_tile = 0x7f070085;
    public static int bg_auth_back = 0x7f070086;
    /**
     * bg_avatar_item_selected, _selector and _unselected sit in alphabetical order at 0x7f070087,
     * 0x7f070088 and 0x7f070089, so the middle ID belongs to the selector name. Code that picks a
     * state must name the field rather than add or subtract one from a neighbour.
     */
    public static int bg_avatar_item_selected = 0x7f070087;
    public static int bg_avatar_item_selector = 0x7f070088;
    public static int bg_avatar_item_unselected = 0x7f070089;
    public static int bg_background_protection_action = 0x7f07008a;
    public static int bg_background_protection_glass = 0x7f07008b;
    public static int bg_background_protection_highlight = 0x7f07008c;
    public static int bg_background_protection_number = 0x7f07008d;
    public static int bg_bottom_nav_window = 0x7f07008e;
    public static int bg_btn_accelerate_running = 0x7f07008f;
    public static int bg_btn_accelerate_selector = 0x7f070090;
    public static int bg_btn_primary = 0x7f070091;
    public static int bg_btn_query_gradient = 0x7f070092;
    public static int bg_button_cancel = 0x7f070093;
    /**
     * bg_button_cancel_radius_5 follows bg_button_cancel directly, at 0x7f070094 after 0x7f070093,
     * because a name that extends another sorts right after it.
     */
    public static int bg_button_cancel_radius_5 = 0x7f070094;
    public static int bg_button_confirm = 0x7f070095;
    public static int bg_button_primary = 0x7f070096;
    public static int bg_button_secondary = 0x7f070097;
    public static int bg_copy_button = 0x7f070098;
    public static int bg_dialog_glass_center = 0x7f070099;
    public static int bg_dialog_glass_sheet = 0x7f07009a;
    public static int bg_dialog_language = 0x7f07009b;
    public static int bg_edit_nickname_field = 0x7f07009c;
    public static int bg_feedback_area = 0x7f07009d;
    public static int bg_feedback_field = 0x7f07009e;
    public static int bg_feedback_submit = 0x7f07009f;
    public static int bg_game_accelerate = 0x7f0700a0;
    public static int bg_game_accelerate_pressed = 0x7f0700a1;
    public static int bg_game_chip_selected = 0x7f0700a2;
    public static int bg_game_cn_card = 0x7f0700a3;
    public static int bg_game_editor_caption = 0x7f0700a4;
    public static int bg_game_item = 0x7f0700a5;
    public static int bg_game_rank_chip_selected = 0x7f0700a6;
    public static int bg_game_request_field = 0x7f0700a7;
    public static int bg_game_search = 0x7f0700a8;
    public static int bg_game_tab_indicator = 0x7f0700a9;
    public static int bg_game_tag = 0x7f0700aa;
    public static int bg_gradient_dark = 0x7f0700ab;
    public static int bg_highlight = 0x7f0700ac;
    public static int bg_home_acceleration_panel = 0x7f0700ad;
    public static int bg_home_boost_status = 0x7f0700ae;
    public static int bg_home_game_tag = 0x7f0700af;
    public static int bg_home_hot_games = 0x7f0700b0;
    public static int bg_home_notification_dot = 0x7f0700b1;
    public static int bg_home_recent_empty = 0x7f0700b2;
    public static int bg_home_search = 0x7f0700b3;
    public static int bg_home_tab_green = 0x7f0700b4;
    public static int bg_hot_game_item = 0x7f0700b5;
    public static int bg_ink = 0x7f0700b6;
    public static int bg_ink_light_source = 0x7f0700b7;
    public static int bg_login_phone_icon_gradient = 0x7f0700b8;
    public static int bg_login_tab_indicator = 0x7f0700b9;
    public static int bg_login_text_input = 0x7f0700ba;
    public static int bg_login_text_input_focused = 0x7f0700bb;
    public static int bg_me_avatar_inner = 0x7f0700bc;
    public static int bg_me_avatar_ring = 0x7f0700bd;
    public static int bg_me_card = 0x7f0700be;
    public static int bg_me_customer_ripple = 0x7f0700bf;
    public static int bg_me_hot = 0x7f0700c0;
    public static int bg_me_level = 0x7f0700c1;
    public static int bg_me_red_dot = 0x7f0700c2;
    public static int bg_me_team_icon = 0x7f0700c3;
    public static int bg_me_team_inner = 0x7f0700c4;
    public static int bg_me_vip_badge = 0x7f0700c5;
    public static int bg_me_vip_card = 0x7f0700c6;
    public static int bg_member_benefit = 0x7f0700c7;
    public static int bg_member_group_notice = 0x7f0700c8;
    public static int bg_member_hero = 0x7f0700c9;
    public static int bg_member_history_button = 0x7f0700ca;
    public static int bg_member_pay_idle = 0x7f0700cb;
    public static int bg_member_pay_ready = 0x7f0700cc;
    public static int bg_member_picker_close = 0x7f0700cd;
    public static int bg_member_picker_handle = 0x7f0700ce;
    public static int bg_member_picker_search = 0x7f0700cf;
    public static int bg_member_picker_sheet = 0x7f0700d0;
    public static int bg_member_quantity_button = 0x7f0700d1;
    public static int bg_member_quantity_stepper = 0x7f0700d2;
    public static int bg_member_selection_row = 0x7f0700d3;
    public static int bg_member_tab_container = 0x7f0700d4;
    public static int bg_member_tab_selected = 0x7f0700d5;
    public static int bg_member_tab_track = 0x7f0700d6;
    public static int bg_member_vip_card_normal = 0x7f0700d7;
    public static int bg_member_vip_card_selected = 0x7f0700d8;
    public static int bg_member_vip_total_selected = 0x7f0700d9;
    public static int bg_menu_item_hovered = 0x7f0700da;
    public static int bg_menu_item_normal = 0x7f0700db;
    public static int bg_menu_item_pressed = 0x7f0700dc;
    public static int bg_node_attribute_pill = 0x7f0700dd;
    public static int bg_node_item_selected = 0x7f0700de;
    public static int bg_node_item_selector = 0x7f0700df;
    public static int bg_node_item_unselected = 0x7f0700e0;
    public static int bg_node_select_dialog = 0x7f0700e1;
    public static int bg_order_countdown = 0x7f0700e2;
    public static int bg_order_detail_alipay = 0x7f0700e3;
    public static int bg_order_detail_cancel = 0x7f0700e4;
    public static int bg_order_detail_card = 0x7f0700e5;
    public static int bg_order_detail_channel = 0x7f0700e6;
    public static int bg_order_detail_hero = 0x7f0700e7;
    public static int bg_order_detail_note = 0x7f0700e8;
    public static int bg_order_detail_pay = 0x7f0700e9;
    public static int bg_order_detail_wechat = 0x7f0700ea;
    public static int bg_profile_glass_card = 0x7f0700eb;
    public static int bg_purchase_group_notice = 0x7f0700ec;
    public static int bg_purchase_group_price = 0x7f0700ed;
    public static int bg_purchase_record_card = 0x7f0700ee;
    /**
     * The three bg_purchase_record_status_ entries take 0x7f0700ef to 0x7f0700f1 in the order
     * neutral, pending, success. That is only name order and implies nothing about which status
     * value maps to which.
     */
    public static int bg_purchase_record_status_neutral = 0x7f0700ef;
    public static int bg_purchase_record_status_pending = 0x7f0700f0;
    public static int bg_purchase_record_status_success = 0x7f0700f1;
    public static int bg_purchase_record_tab = 0x7f0700f2;
    public static int bg_purchase_record_tab_idle = 0x7f0700f3;
    public static int bg_purchase_record_tab_selected = 0x7f0700f4;
    public static int bg_purchase_region_badge = 0x7f0700f5;
    public static int bg_purchase_region_gold_badge = 0x7f0700f6;
    public static int bg_purchase_status_gray = 0x7f0700f7;
    public static int bg_purchase_status_green = 0x7f0700f8;
    public static int bg_purchase_unpaid_badge = 0x7f0700f9;
    public static int bg_search_bar = 0x7f0700fa;
    public static int bg_step_number = 0x7f0700fb;
    public static int bg_tab_green = 0x7f0700fc;
    public static int bg_tag_green = 0x7f0700fd;
    public static int bg_team_leader_discount_badge = 0x7f0700fe;
    public static int bg_team_leader_group_card = 0x7f0700ff;
    public static int bg_team_leader_group_copy = 0x7f070100;
    public static int bg_team_leader_notice = 0x7f070101;
    public static int bg_team_leader_offer_card = 0x7f070102;
    public static int bg_team_leader_page_button = 0x7f070103;
    public static int bg_team_leader_page_group_size = 0x7f070104;
    /**
     * bg_team_leader_page_group_size is followed by its _selected and _unselected forms at
     * 0x7f070105 and 0x7f070106. The base name comes first because a shorter prefix sorts ahead of
     * its extensions.
     */
    public static int bg_team_leader_page_group_size_selected = 0x7f070105;
    public static int bg_team_leader_page_group_size_unselected = 0x7f070106;
    public static int bg_team_leader_page_note = 0x7f070107;
    public static int bg_team_leader_page_region = 0x7f070108;
    public static int bg_team_leader_page_segment_item = 0x7f070109;
    public static int bg_team_leader_page_segment_item_selected = 0x7f07010a;
    public static int bg_team_leader_page_segment_track = 0x7f07010b;
    public static int bg_white_dark_radius_12 = 0x7f07010c;
    /**
     * IDs jump here from 0x7f07010c to 0x7f07011a, and no field in this class holds any value
     * between them. An ID in that range has no name here.
     */
    public static int drawable_card_bg = 0x7f07011a;
    public static int drawable_circle_green_bg = 0x7f07011b;
    public static int drawable_progress_horizontal = 0x7f07011c;
    public static int ic_accelerate = 0x7f07011d;
    public static int ic_alipay = 0x7f07011e;
    /**
     * ic_arrow_bottom takes 0x7f070120 and ic_arrow_down 0x7f070121, but ic_arrow_right is
     * 0x7f070123. No field here has 0x7f070122, which is another reason not to step through IDs by
     * counting.
     */
    public static int ic_arrow_bottom = 0x7f070120;
    public static int ic_arrow_down = 0x7f070121;
    public static int ic_arrow_right = 0x7f070123;
    public static int ic_arrow_right_small = 0x7f070124;
    public static int ic_arrow_top = 0x7f070125;
    /**
     * Avatars sort as text, so ic_avatar_1 (0x7f070126) is followed by ic_avatar_10 through
     * ic_avatar_16 before ic_avatar_2 (0x7f07012e). Computing an avatar's ID as ic_avatar_1 plus
     * its number minus one would give 0x7f070127 for avatar 2, which is ic_avatar_10. Choose
     * avatars through an explicit array of these fields instead.
     */
    public static int ic_avatar_1 = 0x7f070126;
    public static int ic_avatar_10 = 0x7f070127;
    public static int ic_avatar_11 = 0x7f070128;
    public static int ic_avatar_12 = 0x7f070129;
    public static int ic_avatar_13 = 0x7f07012a;
    public static int ic_avatar_14 = 0x7f07012b;
    public static int ic_avatar_15 = 0x7f07012c;
    public static int ic_avatar_16 = 0x7f07012d;
    public static int ic_avatar_2 = 0x7f07012e;
    public static int ic_avatar_3 = 0x7f07012f;
    public static int ic_avatar_4 = 0x7f070130;
    public static int ic_avatar_5 = 0x7f070131;
    public static int ic_avatar_6 = 0x7f070132;
    public static int ic_avatar_7 = 0x7f070133;
    public static int ic_avatar_8 = 0x7f070134;
    public static int ic_avatar_9 = 0x7f070135;
    public static int ic_back_pressed = 0x7f070136;
    public static int ic_bottom_nav_accelerate = 0x7f070137;
    public static int ic_bottom_nav_game = 0x7f070138;
    public static int ic_bottom_nav_me = 0x7f070139;
    public static int ic_bottom_nav_purchase = 0x7f07013a;
    /**
     * The IDs skip values from ic_bottom_nav_purchase (0x7f07013a) to ic_check_box (0x7f070141),
     * and again at several later points. The ic_ run is therefore not contiguous, even though its
     * names stay sorted.
     */
    public static int ic_check_box = 0x7f070141;
    public static int ic_check_box_outline = 0x7f070142;
    public static int ic_clock_notice = 0x7f070145;
    public static int ic_close = 0x7f070146;
    public static int ic_copy = 0x7f070147;
    public static int ic_crash_report = 0x7f070148;
    public static int ic_duration = 0x7f070149;
    public static int ic_expand_less = 0x7f07014a;
    public static int ic_feedback = 0x7f07014d;
    public static int ic_feedback_send_outline = 0x7f07014e;
    public static int ic_game = 0x7f07014f;
    public static int ic_game_caption_dot = 0x7f070150;
    public static int ic_group = 0x7f070151;
    public static int ic_group_buying_fail = 0x7f070152;
    public static int ic_group_buying_success = 0x7f070153;
    public static int ic_home = 0x7f070154;
    public static int ic_home_notification = 0x7f070155;
    /**
     * ic_launcher at 0x7f070157 and ic_launcher_monochrome at 0x7f070158 are separate IDs.
     * ic_home_notification at 0x7f070155 comes just before, and no field here holds 0x7f070156.
     */
    public static int ic_launcher = 0x7f070157;
    public static int ic_launcher_monochrome = 0x7f070158;
    public static int ic_location = 0x7f070159;
    public static int ic_me = 0x7f07015d;
    public static int ic_me_appearance = 0x7f07015e;
    public static int ic_me_cache = 0x7f07015f;
    public static int ic_me_default_avatar = 0x7f070160;
    public static int ic_me_feedback = 0x7f070161;
    public static int ic_me_info = 0x7f070162;
    public static int ic_me_purchase = 0x7f070163;
    public static int ic_me_settings_sun = 0x7f070164;
    public static int ic_me_star = 0x7f070165;
    public static int ic_me_support = 0x7f070166;
    public static int ic_me_team = 0x7f070167;
    public static int ic_me_team_list = 0x7f070168;
    public static int ic_me_ticket = 0x7f070169;
    public static int ic_member = 0x7f07016a;
    public static int ic_member_region_globe = 0x7f07016b;
    public static int ic_network = 0x7f070171;
    public static int ic_node_selected_check = 0x7f070172;
    public static int ic_out_memory = 0x7f070173;
    public static int ic_pause = 0x7f070174;
    public static int ic_phone = 0x7f070175;
    public static int ic_play = 0x7f070176;
    public static int ic_purchase_record = 0x7f070177;
    public static int ic_purchase_record_clock = 0x7f070178;
    public static int ic_purchase_region_mobile = 0x7f070179;
    public static int ic_purchase_region_standard = 0x7f07017a;
    public static int ic_pws = 0x7f07017b;
    public static int ic_redeem = 0x7f07017c;
    public static int ic_rules = 0x7f07017d;
    public static int ic_search = 0x7f07017e;
    public static int ic_send = 0x7f070180;
    public static int ic_settings = 0x7f070181;
    public static int ic_team_leader_page_chevron = 0x7f070182;
    public static int ic_team_leader_page_clock = 0x7f070183;
    public static int ic_team_leader_page_info = 0x7f070184;
    public static int ic_team_leader_page_region = 0x7f070185;
    public static int ic_tool = 0x7f070186;
    public static int ic_update = 0x7f070187;
    public static int ic_verification = 0x7f070188;
    public static int ic_vip = 0x7f070189;
    public static int ic_wechat = 0x7f07018a;
    /**
     * The ripple_ entries restart at 0x7f070210 after ic_wechat at 0x7f07018a. From there they run
     * without gaps through shape_radius_8_black_theme at 0x7f070231.
     */
    public static int ripple_card_rounded = 0x7f070210;
    public static int ripple_card_row_bottom = 0x7f070211;
    public static int ripple_card_row_top = 0x7f070212;
    public static int ripple_debug_card_rounded = 0x7f070213;
    public static int ripple_debug_card_row_bottom = 0x7f070214;
    public static int ripple_debug_card_row_top = 0x7f070215;
    public static int ripple_me_card_row_bottom = 0x7f070216;
    public static int ripple_me_card_row_top = 0x7f070217;
    public static int ripple_me_team_row_bottom = 0x7f070218;
    public static int ripple_me_team_row_top = 0x7f070219;
    public static int ripple_member_price_card = 0x7f07021a;
    public static int ripple_member_selection_row = 0x7f07021b;
    public static int ripple_purchase_record_card = 0x7f07021c;
    public static int ripple_team_leader_region = 0x7f07021d;
    /**
     * The selector_ and shape_ names sort after ripple_ because 's' follows 'r'.
     * selector_btn_primary (0x7f070224) and selector_button_primary (0x7f070225) are distinct
     * entries whose names differ in one word, so each must be referenced by its exact field.
     */
    public static int selector_acceleration_mode_option = 0x7f07021e;
    public static int selector_acceleration_node = 0x7f07021f;
    public static int selector_auth_primary = 0x7f070220;
    public static int selector_bg_member_vip_card = 0x7f070221;
    public static int selector_bg_member_vip_total = 0x7f070222;
    public static int selector_bg_team_leader_button = 0x7f070223;
    public static int selector_btn_primary = 0x7f070224;
    public static int selector_button_primary = 0x7f070225;
    public static int selector_game_accelerate = 0x7f070226;
    public static int selector_login_text_input = 0x7f070227;
    public static int selector_member_pay = 0x7f070228;
    public static int selector_member_price_radio = 0x7f070229;
    public static int selector_member_tab = 0x7f07022a;
    /**
     * selector_menu_item and its _rounded, _row_bottom and _row_top variants take four consecutive
     * IDs, 0x7f07022b to 0x7f07022e, in name order.
     */
    public static int selector_menu_item = 0x7f07022b;
    public static int selector_menu_item_rounded = 0x7f07022c;
    public static int selector_menu_item_row_bottom = 0x7f07022d;
    public static int selector_menu_item_row_top = 0x7f07022e;
    public static int selector_ripple_game_item = 0x7f07022f;
    public static int shape_bottom_nav_badge = 0x7f070230;
    public static int shape_radius_8_black_theme = 0x7f070231;


    /**
     * Private so that the class cannot be instantiated; all use goes through its static fields.
     */
    private R$drawable() {
    }
}
