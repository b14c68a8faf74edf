/*
 * Holds a table of static int identifiers, one per named entry, with values rising in declaration
 * order. Nothing is computed: callers read a field by name and pass the number on. The private
 * constructor means the class is only a namespace and never an object. The fields are static but
 * not final, so they are not compile-time constants. Reads therefore go to the field at run time
 * instead of being inlined into callers, and the fields cannot serve as switch case labels.
 */
package com.scwang.smart.refresh.footer.classics;

public final class R$drawable {
  /**
   * Private and empty, so code outside this class cannot create an instance; every member is
   * static and is reached through the class name.
   */
  private R$drawable() {}

  /**
   * Each field is a plain static int with no final modifier, so code holding this class can assign
   * a new value, and every later read sees whatever was stored last.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131165224;

  public static int abc_action_bar_item_background_material = 2131165225;

  public static int abc_btn_borderless_material = 2131165226;

  public static int abc_btn_check_material = 2131165227;

  public static int abc_btn_check_material_anim = 2131165228;

  public static int abc_btn_check_to_on_mtrl_000 = 2131165229;

  public static int abc_btn_check_to_on_mtrl_015 = 2131165230;

  public static int abc_btn_colored_material = 2131165231;

  public static int abc_btn_default_mtrl_shape = 2131165232;

  public static int abc_btn_radio_material = 2131165233;

  public static int abc_btn_radio_material_anim = 2131165234;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131165235;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131165236;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131165237;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131165238;

  public static int abc_cab_background_internal_bg = 2131165239;

  public static int abc_cab_background_top_material = 2131165240;

  public static int abc_cab_background_top_mtrl_alpha = 2131165241;

  public static int abc_control_background_material = 2131165242;

  public static int abc_dialog_material_background = 2131165243;

  public static int abc_edit_text_material = 2131165244;

  public static int abc_ic_ab_back_material = 2131165245;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131165246;

  public static int abc_ic_clear_material = 2131165247;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131165248;

  public static int abc_ic_go_search_api_material = 2131165249;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131165251;

  public static int abc_ic_menu_overflow_material = 2131165252;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131165254;

  public static int abc_ic_menu_share_mtrl_alpha = 2131165255;

  public static int abc_ic_search_api_material = 2131165256;

  public static int abc_ic_voice_search_api_material = 2131165257;

  public static int abc_item_background_holo_dark = 2131165258;

  public static int abc_item_background_holo_light = 2131165259;

  public static int abc_list_divider_material = 2131165260;

  public static int abc_list_divider_mtrl_alpha = 2131165261;

  public static int abc_list_focused_holo = 2131165262;

  public static int abc_list_longpressed_holo = 2131165263;

  public static int abc_list_pressed_holo_dark = 2131165264;

  public static int abc_list_pressed_holo_light = 2131165265;

  public static int abc_list_selector_background_transition_holo_dark = 2131165266;

  public static int abc_list_selector_background_transition_holo_light = 2131165267;

  public static int abc_list_selector_disabled_holo_dark = 2131165268;

  public static int abc_list_selector_disabled_holo_light = 2131165269;

  public static int abc_list_selector_holo_dark = 2131165270;

  public static int abc_list_selector_holo_light = 2131165271;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131165272;

  public static int abc_popup_background_mtrl_mult = 2131165273;

  public static int abc_ratingbar_indicator_material = 2131165274;

  public static int abc_ratingbar_material = 2131165275;

  public static int abc_ratingbar_small_material = 2131165276;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131165277;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;

  public static int abc_scrubber_primary_mtrl_alpha = 2131165280;

  public static int abc_scrubber_track_mtrl_alpha = 2131165281;

  public static int abc_seekbar_thumb_material = 2131165282;

  public static int abc_seekbar_tick_mark_material = 2131165283;

  public static int abc_seekbar_track_material = 2131165284;

  public static int abc_spinner_mtrl_am_alpha = 2131165285;

  public static int abc_spinner_textfield_background_material = 2131165286;

  public static int abc_star_black_48dp = 2131165287;

  public static int abc_star_half_black_48dp = 2131165288;

  public static int abc_switch_thumb_material = 2131165289;

  public static int abc_switch_track_mtrl_alpha = 2131165290;

  public static int abc_tab_indicator_material = 2131165291;

  public static int abc_tab_indicator_mtrl_alpha = 2131165292;

  public static int abc_text_cursor_material = 2131165293;

  public static int abc_text_select_handle_left_mtrl = 2131165294;

  public static int abc_text_select_handle_middle_mtrl = 2131165295;

  public static int abc_text_select_handle_right_mtrl = 2131165296;

  public static int abc_textfield_activated_mtrl_alpha = 2131165297;

  public static int abc_textfield_default_mtrl_alpha = 2131165298;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131165299;

  public static int abc_textfield_search_default_mtrl_alpha = 2131165300;

  public static int abc_textfield_search_material = 2131165301;

  public static int abc_vector_test = 2131165302;

  public static int avd_hide_password = 2131165303;

  public static int avd_show_password = 2131165304;

  /**
   * The numbering is not contiguous: the previous field holds 2131165304 and this one holds
   * 2131165453, a jump of 149, so no field's value can be found by adding a fixed offset to
   * another's.
   */
  public static int btn_checkbox_checked_mtrl = 2131165453;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165454;

  public static int btn_checkbox_unchecked_mtrl = 2131165455;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165456;

  public static int btn_radio_off_mtrl = 2131165457;

  public static int btn_radio_off_to_on_mtrl_animation = 2131165458;

  public static int btn_radio_on_mtrl = 2131165459;

  public static int btn_radio_on_to_off_mtrl_animation = 2131165460;

  public static int design_fab_background = 2131165461;

  public static int design_ic_visibility = 2131165462;

  public static int design_ic_visibility_off = 2131165463;

  public static int design_password_eye = 2131165464;

  public static int design_snackbar_background = 2131165465;

  /**
   * Another break in the sequence: 2131165465 above, then 2131165471 here, then 2131165507 on the
   * next field, so neighbours in the source are not always one apart.
   */
  public static int ic_arrow_back_black_24 = 2131165471;

  public static int ic_clear_black_24 = 2131165507;

  public static int ic_clock_black_24dp = 2131165508;

  public static int ic_keyboard_black_24dp = 2131165526;

  public static int ic_m3_chip_check = 2131165530;

  public static int ic_m3_chip_checked_circle = 2131165531;

  public static int ic_m3_chip_close = 2131165532;

  public static int ic_mtrl_checked_circle = 2131165549;

  public static int ic_mtrl_chip_checked_black = 2131165550;

  public static int ic_mtrl_chip_checked_circle = 2131165551;

  public static int ic_mtrl_chip_close_circle = 2131165552;

  public static int ic_search_black_24 = 2131165567;

  /**
   * Values keep rising in source order even across gaps, for example 2131165567 just above and
   * 2131165580 here, so the declaration order matches numeric order throughout this class.
   */
  public static int m3_avd_hide_password = 2131165580;

  public static int m3_avd_show_password = 2131165581;

  public static int m3_bottom_sheet_drag_handle = 2131165582;

  public static int m3_password_eye = 2131165602;

  public static int m3_popupmenu_background_overlay = 2131165603;

  public static int m3_radiobutton_ripple = 2131165604;

  public static int m3_selection_control_ripple = 2131165607;

  public static int m3_tabs_background = 2131165609;

  public static int m3_tabs_line_indicator = 2131165610;

  public static int m3_tabs_rounded_line_indicator = 2131165611;

  public static int m3_tabs_transparent_background = 2131165612;

  public static int material_cursor_drawable = 2131165614;

  public static int material_ic_calendar_black_24dp = 2131165615;

  public static int material_ic_clear_black_24dp = 2131165616;

  public static int material_ic_edit_black_24dp = 2131165617;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131165618;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131165619;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131165620;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131165621;

  public static int material_ic_menu_arrow_down_black_24dp = 2131165622;

  public static int material_ic_menu_arrow_up_black_24dp = 2131165623;

  public static int mtrl_bottomsheet_drag_handle = 2131165659;

  public static int mtrl_checkbox_button = 2131165660;

  public static int mtrl_checkbox_button_checked_unchecked = 2131165661;

  public static int mtrl_checkbox_button_icon = 2131165662;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131165663;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131165664;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131165665;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165666;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131165667;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165668;

  public static int mtrl_checkbox_button_unchecked_checked = 2131165669;

  public static int mtrl_dialog_background = 2131165671;

  public static int mtrl_dropdown_arrow = 2131165672;

  public static int mtrl_ic_arrow_drop_down = 2131165673;

  public static int mtrl_ic_arrow_drop_up = 2131165674;

  public static int mtrl_ic_cancel = 2131165675;

  public static int mtrl_ic_check_mark = 2131165676;

  public static int mtrl_ic_checkbox_checked = 2131165677;

  public static int mtrl_ic_checkbox_unchecked = 2131165678;

  public static int mtrl_ic_error = 2131165679;

  public static int mtrl_ic_indeterminate = 2131165680;

  public static int mtrl_navigation_bar_item_background = 2131165681;

  public static int mtrl_popupmenu_background = 2131165682;

  public static int mtrl_popupmenu_background_overlay = 2131165683;

  public static int mtrl_switch_thumb = 2131165684;

  public static int mtrl_switch_thumb_checked = 2131165685;

  public static int mtrl_switch_thumb_checked_pressed = 2131165686;

  public static int mtrl_switch_thumb_checked_unchecked = 2131165687;

  public static int mtrl_switch_thumb_pressed = 2131165688;

  public static int mtrl_switch_thumb_pressed_checked = 2131165689;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131165690;

  public static int mtrl_switch_thumb_unchecked = 2131165691;

  public static int mtrl_switch_thumb_unchecked_checked = 2131165692;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131165693;

  public static int mtrl_switch_track = 2131165694;

  public static int mtrl_switch_track_decoration = 2131165695;

  public static int mtrl_tabs_default_indicator = 2131165696;

  public static int navigation_empty_icon = 2131165697;

  public static int notification_action_background = 2131165698;

  public static int notification_bg = 2131165699;

  public static int notification_bg_low = 2131165700;

  public static int notification_bg_low_normal = 2131165701;

  public static int notification_bg_low_pressed = 2131165702;

  public static int notification_bg_normal = 2131165703;

  public static int notification_bg_normal_pressed = 2131165704;

  public static int notification_icon_background = 2131165705;

  /**
   * The step from 2131165705 to 2131165707 skips one value, and the run of consecutive numbers
   * resumes after it.
   */
  public static int notification_template_icon_bg = 2131165707;

  public static int notification_template_icon_low_bg = 2131165708;

  public static int notification_tile_bg = 2131165709;

  public static int notify_panel_notification_icon_bg = 2131165710;

  /**
   * The last three fields jump from 2131165710 to 2131165746 and then run consecutively to
   * 2131165748, the largest value in the table.
   */
  public static int test_level_drawable = 2131165746;

  public static int tooltip_frame_dark = 2131165747;

  public static int tooltip_frame_light = 2131165748;
}
