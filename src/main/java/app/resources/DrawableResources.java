/*
 * Holds drawable ids as public static final int constants with literal values, so the Java
 * compiler copies each value into any class that reads it instead of loading it from here; a
 * changed number only reaches callers once they are recompiled. The class has no methods or
 * instance state. Its fields are listed in name order with values rising strictly from top to
 * bottom, so no two share a value. All values lie between 2131231226 and 2131232467, a span that
 * overlaps neither the layout ids nor the string ids below, so a value alone tells which of the
 * three classes holds it.
 */
package app.resources;

/**
 * A class containing the {@code R.drawable.*} resource ids.
 */
public final class DrawableResources {
    /**
     * This starts an unbroken run of 78 fields. Each field from here through
     * abc_textfield_search_material is exactly one more than the one above, so any field's value
     * is 2131231226 plus its distance from this line. For example, abc_btn_check_to_on_mtrl_000 is
     * five fields down and holds 2131231231, and the run ends 77 steps down at 2131231303.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231226;
    public static final int abc_action_bar_item_background_material = 2131231227;
    public static final int abc_btn_borderless_material = 2131231228;
    public static final int abc_btn_check_material = 2131231229;
    public static final int abc_btn_check_material_anim = 2131231230;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231231;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231232;
    public static final int abc_btn_colored_material = 2131231233;
    public static final int abc_btn_default_mtrl_shape = 2131231234;
    public static final int abc_btn_radio_material = 2131231235;
    public static final int abc_btn_radio_material_anim = 2131231236;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231237;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231238;
    /**
     * These two fields keep the run contiguous: 00001 is 2131231239 and 00012 follows directly at
     * 2131231240, even though the numbers in their names differ by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231239;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231240;
    public static final int abc_cab_background_internal_bg = 2131231241;
    public static final int abc_cab_background_top_material = 2131231242;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231243;
    public static final int abc_control_background_material = 2131231244;
    public static final int abc_dialog_material_background = 2131231245;
    public static final int abc_edit_text_material = 2131231246;
    public static final int abc_ic_ab_back_material = 2131231247;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231248;
    public static final int abc_ic_clear_material = 2131231249;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231250;
    public static final int abc_ic_go_search_api_material = 2131231251;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231252;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231253;
    public static final int abc_ic_menu_overflow_material = 2131231254;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231255;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231256;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231257;
    public static final int abc_ic_search_api_material = 2131231258;
    public static final int abc_ic_voice_search_api_material = 2131231259;
    public static final int abc_item_background_holo_dark = 2131231260;
    public static final int abc_item_background_holo_light = 2131231261;
    public static final int abc_list_divider_material = 2131231262;
    public static final int abc_list_divider_mtrl_alpha = 2131231263;
    public static final int abc_list_focused_holo = 2131231264;
    public static final int abc_list_longpressed_holo = 2131231265;
    public static final int abc_list_pressed_holo_dark = 2131231266;
    public static final int abc_list_pressed_holo_light = 2131231267;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231268;
    public static final int abc_list_selector_background_transition_holo_light = 2131231269;
    public static final int abc_list_selector_disabled_holo_dark = 2131231270;
    public static final int abc_list_selector_disabled_holo_light = 2131231271;
    public static final int abc_list_selector_holo_dark = 2131231272;
    public static final int abc_list_selector_holo_light = 2131231273;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231274;
    public static final int abc_popup_background_mtrl_mult = 2131231275;
    public static final int abc_ratingbar_indicator_material = 2131231276;
    public static final int abc_ratingbar_material = 2131231277;
    public static final int abc_ratingbar_small_material = 2131231278;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231279;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231280;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231281;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231282;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231283;
    public static final int abc_seekbar_thumb_material = 2131231284;
    public static final int abc_seekbar_tick_mark_material = 2131231285;
    public static final int abc_seekbar_track_material = 2131231286;
    public static final int abc_spinner_mtrl_am_alpha = 2131231287;
    public static final int abc_spinner_textfield_background_material = 2131231288;
    public static final int abc_star_black_48dp = 2131231289;
    public static final int abc_star_half_black_48dp = 2131231290;
    public static final int abc_switch_thumb_material = 2131231291;
    public static final int abc_switch_track_mtrl_alpha = 2131231292;
    public static final int abc_tab_indicator_material = 2131231293;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231294;
    public static final int abc_text_cursor_material = 2131231295;
    public static final int abc_text_select_handle_left_mtrl = 2131231296;
    public static final int abc_text_select_handle_middle_mtrl = 2131231297;
    public static final int abc_text_select_handle_right_mtrl = 2131231298;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231299;
    public static final int abc_textfield_default_mtrl_alpha = 2131231300;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231301;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231302;
    public static final int abc_textfield_search_material = 2131231303;
    /**
     * The run breaks here, because the value jumps from 2131231303 to 2131231669, a gap of 366.
     * Ids in this class are therefore not contiguous, and one cannot be worked out from another
     * across this boundary by counting fields.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231669;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231670;
    public static final int btn_checkbox_unchecked_mtrl = 2131231671;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231672;
    /**
     * This is a second, smaller gap: the value goes from 2131231672 straight to 2131231679, so no
     * field here holds 2131231673 through 2131231678.
     */
    public static final int btn_radio_off_mtrl = 2131231679;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231680;
    public static final int btn_radio_on_mtrl = 2131231681;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231682;
    /**
     * This is the largest jump in the class, 783 above 2131231682. The last three fields are
     * consecutive again and end at 2131232467, which is still below Integer.MAX_VALUE of
     * 2147483647, so every id here is a positive int.
     */
    public static final int test_level_drawable = 2131232465;
    public static final int tooltip_frame_dark = 2131232466;
    public static final int tooltip_frame_light = 2131232467;
}
