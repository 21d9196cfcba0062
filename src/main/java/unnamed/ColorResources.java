/*
 * Holds int constants, one per name, for use wherever an int resource ID is expected; the class
 * has no behavior. Most fields are compile-time constants, so their values are copied into callers
 * when those callers compile, and changing a value here means recompiling them. Nine fields are
 * instead blank finals given their values in the static block at the end. Reading any of those
 * nine from another class forces this class to initialize first, and none of them can serve as a
 * switch case label or an annotation value.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one, though nothing here needs
 * an instance because every member is static.
 */
public final class ColorResources {
    /**
     * Initialized from an int literal, so the field is a constant variable: a class compiled
     * against it holds the number itself, not a reference to this field.
     */
    public static final int androidx_core_ripple_material_light = 2131099703;
    /**
     * Every literal in this class lies below Integer.MAX_VALUE, so each fits an int without a long
     * suffix.
     */
    public static final int foreground_material_dark = 2131099846;
    public static final int material_grey_50 = 2131099860;
    public static final int secondary_text_disabled_material_dark = 2131099971;
    public static final int material_grey_600 = 2131099861;
    public static final int material_on_background_emphasis_medium = 2131099867;
    public static final int ripple_material_light = 2131099968;
    public static final int abc_tint_edittext = 2131099697;
    public static final int primary_material_dark = 2131099960;
    public static final int preference_fallback_accent_color = 2131099957;
    public static final int dim_foreground_disabled_material_light = 2131099841;
    public static final int material_on_primary_disabled = 2131099868;
    public static final int mtrl_indicator_text_color = 2131099929;
    public static final int bright_foreground_inverse_material_dark = 2131099711;
    public static final int didomi_purpose_switch_bg = 2131099817;
    public static final int accent_material_dark = 2131099701;
    public static final int mtrl_calendar_selected_range = 2131099912;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099946;
    public static final int didomi_tv_secondary_brand = 2131099837;
    public static final int mtrl_chip_text_color = 2131099918;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099952;
    public static final int abc_tint_spinner = 2131099699;
    public static final int didomi_notice_text = 2131099816;
    public static final int checkbox_themeable_attribute_color = 2131099746;
    public static final int mtrl_scrim_color = 2131099942;
    public static final int primary_dark_material_light = 2131099959;
    public static final int test_mtrl_calendar_day = 2131099981;
    public static final int abc_primary_text_material_light = 2131099688;
    public static final int background_material_dark = 2131099707;
    public static final int bright_foreground_material_light = 2131099714;
    public static final int mtrl_fab_bg_color_selector = 2131099923;
    public static final int mtrl_filled_background_color = 2131099926;
    public static final int abc_search_url_text_pressed = 2131099691;
    public static final int abc_hint_foreground_material_light = 2131099684;
    public static final int material_cursor_color = 2131099854;
    public static final int didomi_tv_button_default = 2131099826;
    public static final int abc_decor_view_status_guard_light = 2131099682;
    public static final int material_slider_active_tick_marks_color = 2131099875;
    public static final int abc_decor_view_status_guard = 2131099681;
    public static final int material_grey_850 = 2131099863;
    public static final int didomi_iab_tag_background = 2131099812;
    public static final int bright_foreground_inverse_material_light = 2131099712;
    public static final int switch_thumb_material_light = 2131099977;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099949;
    public static final int material_blue_grey_950 = 2131099853;
    public static final int material_timepicker_clockface = 2131099884;
    public static final int highlighted_text_material_light = 2131099849;
    public static final int mtrl_filled_stroke_color = 2131099928;
    public static final int mtrl_navigation_bar_item_tint = 2131099932;
    public static final int didomi_vendors_policy_btn = 2131099839;
    public static final int abc_primary_text_disable_only_material_dark = 2131099685;
    public static final int material_timepicker_button_background = 2131099881;
    public static final int dim_foreground_material_light = 2131099843;
    public static final int mtrl_navigation_item_background_color = 2131099934;
    public static final int notification_action_color_filter = 2131099954;
    public static final int abc_hint_foreground_material_dark = 2131099683;
    public static final int design_dark_default_color_primary_variant = 2131099782;
    public static final int abc_search_url_text_normal = 2131099690;
    public static final int didomi_tv_button_disabled_text = 2131099827;
    public static final int material_blue_grey_800 = 2131099851;
    public static final int mtrl_choice_chip_text_color = 2131099921;
    public static final int mtrl_outlined_stroke_color = 2131099940;
    public static final int material_slider_inactive_track_color = 2131099879;
    public static final int material_deep_teal_500 = 2131099856;
    public static final int abc_secondary_text_material_light = 2131099694;
    public static final int material_slider_thumb_color = 2131099880;
    public static final int mtrl_error = 2131099922;
    public static final int material_on_primary_emphasis_high_type = 2131099869;
    public static final int abc_tint_seek_thumb = 2131099698;
    public static final int design_box_stroke_color = 2131099772;
    public static final int design_error = 2131099799;
    public static final int androidx_core_secondary_text_default_material_light = 2131099704;
    public static final int material_deep_teal_200 = 2131099855;
    public static final int abc_primary_text_material_dark = 2131099687;
    public static final int design_fab_shadow_start_color = 2131099802;
    public static final int mtrl_chip_surface_color = 2131099917;
    public static final int notification_icon_bg_color = 2131099955;
    public static final int material_on_surface_stroke = 2131099874;
    public static final int switch_thumb_disabled_material_dark = 2131099974;
    public static final int ripple_material_dark = 2131099967;
    public static final int mtrl_outlined_icon_tint = 2131099939;
    public static final int bright_foreground_disabled_material_dark = 2131099709;
    public static final int didomi_purpose_title = 2131099818;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099945;
    public static final int design_default_color_on_error = 2131099789;
    public static final int design_dark_default_color_secondary = 2131099783;
    public static final int abc_primary_text_disable_only_material_light = 2131099686;
    public static final int material_on_background_disabled = 2131099865;
    public static final int mtrl_calendar_item_stroke_color = 2131099911;
    public static final int mtrl_choice_chip_ripple_color = 2131099920;
    /**
     * Blank final with no initializer, so this is not a constant; its value comes from the static
     * block below, and each read from outside goes through this class at run time.
     */
    public static final int didomi_tv_neutrals_50;
    public static final int secondary_text_default_material_dark = 2131099969;
    public static final int switch_thumb_normal_material_dark = 2131099978;
    public static final int material_on_primary_emphasis_medium = 2131099870;
    public static final int design_fab_shadow_mid_color = 2131099801;
    /**
     * Because no constant initializer appears here, this field cannot be used as a case label in a
     * switch, unlike the literal-initialized fields around it.
     */
    public static final int didomi_tv_primary_brand;
    public static final int mtrl_card_view_foreground = 2131099913;
    public static final int cardview_shadow_end_color = 2131099723;
    public static final int material_on_surface_emphasis_medium = 2131099873;
    public static final int abc_tint_btn_checkable = 2131099695;
    /**
     * The compiler requires exactly one assignment to this field before the static block finishes;
     * dropping or duplicating its line there is a compile error.
     */
    public static final int didomi_list_separator;
    public static final int design_default_color_primary = 2131099793;
    public static final int secondary_text_disabled_material_light = 2131099972;
    public static final int cardview_light_background = 2131099722;
    public static final int abc_btn_colored_text_material = 2131099679;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131099930;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099953;
    public static final int bright_foreground_disabled_material_light = 2131099710;
    public static final int mtrl_navigation_item_icon_tint = 2131099935;
    public static final int didomi_tint = 2131099822;
    public static final int mtrl_tabs_ripple_color = 2131099947;
    public static final int dim_foreground_disabled_material_dark = 2131099840;
    public static final int foreground_material_light = 2131099847;
    public static final int test_mtrl_calendar_day_selected = 2131099982;
    public static final int mtrl_textinput_disabled_color = 2131099950;
    public static final int material_on_surface_emphasis_high_type = 2131099872;
    public static final int material_slider_inactive_tick_marks_color = 2131099878;
    public static final int switch_thumb_disabled_material_light = 2131099975;
    public static final int abc_background_cache_hint_selector_material_dark = 2131099676;
    public static final int design_default_color_on_background = 2131099788;
    public static final int design_dark_default_color_error = 2131099774;
    public static final int design_default_color_background = 2131099786;
    public static final int design_dark_default_color_surface = 2131099785;
    public static final int abc_color_highlight_material = 2131099680;
    public static final int mtrl_fab_icon_text_color_selector = 2131099924;
    public static final int secondary_text_default_material_light = 2131099970;
    public static final int mtrl_text_btn_text_color_selector = 2131099948;
    public static final int material_timepicker_button_stroke = 2131099882;
    public static final int tooltip_background_light = 2131099984;
    public static final int design_dark_default_color_on_surface = 2131099779;
    public static final int error_color_material_light = 2131099845;
    public static final int abc_secondary_text_material_dark = 2131099693;
    public static final int tooltip_background_dark = 2131099983;
    public static final int design_fab_shadow_end_color = 2131099800;
    public static final int didomi_required_indicator = 2131099819;
    public static final int abc_tint_default = 2131099696;
    public static final int button_material_dark = 2131099719;
    public static final int mtrl_btn_bg_color_selector = 2131099903;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099951;
    public static final int button_material_light = 2131099720;
    public static final int material_grey_900 = 2131099864;
    public static final int primary_material_light = 2131099961;
    public static final int switch_thumb_material_dark = 2131099976;
    public static final int highlighted_text_material_dark = 2131099848;
    public static final int mtrl_chip_background_color = 2131099915;
    public static final int abc_search_url_text = 2131099689;
    public static final int material_blue_grey_900 = 2131099852;
    public static final int primary_dark_material_dark = 2131099958;
    public static final int radiobutton_themeable_attribute_color = 2131099966;
    public static final int didomi_user_info_background = 2131099838;
    public static final int didomi_tv_background_b = 2131099824;
    public static final int material_timepicker_modebutton_tint = 2131099885;
    public static final int mtrl_tabs_colored_ripple_color = 2131099943;
    public static final int material_grey_100 = 2131099858;
    public static final int design_dark_default_color_secondary_variant = 2131099784;
    public static final int dim_foreground_material_dark = 2131099842;
    public static final int design_bottom_navigation_shadow_color = 2131099771;
    public static final int mtrl_chip_close_icon_tint = 2131099916;
    public static final int cardview_shadow_start_color = 2131099724;
    public static final int design_default_color_on_secondary = 2131099791;
    public static final int material_grey_300 = 2131099859;
    public static final int material_slider_halo_color = 2131099877;
    public static final int design_dark_default_color_on_secondary = 2131099778;
    public static final int material_on_background_emphasis_high_type = 2131099866;
    public static final int cardview_dark_background = 2131099721;
    public static final int didomi_tv_common_text = 2131099830;
    public static final int design_default_color_primary_dark = 2131099794;
    public static final int mtrl_btn_text_color_disabled = 2131099908;
    public static final int mtrl_card_view_ripple = 2131099914;
    public static final int mtrl_on_surface_ripple_color = 2131099938;
    public static final int accent_material_light = 2131099702;
    public static final int abc_btn_colored_borderless_text_material = 2131099678;
    public static final int design_default_color_surface = 2131099798;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099937;
    public static final int mtrl_popupmenu_overlay_color = 2131099941;
    public static final int mtrl_btn_ripple_color = 2131099904;
    public static final int mtrl_btn_stroke_color_selector = 2131099905;
    /**
     * The value is read at run time rather than copied into callers, so changing it in the static
     * block takes effect without recompiling the code that reads it.
     */
    public static final int didomi_tv_checkbox;
    public static final int design_icon_tint = 2131099807;
    public static final int mtrl_btn_transparent_bg_color = 2131099910;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099906;
    public static final int design_dark_default_color_primary = 2131099780;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099907;
    public static final int mtrl_tabs_icon_color_selector = 2131099944;
    public static final int mtrl_navigation_bar_ripple_color = 2131099933;
    public static final int material_on_surface_disabled = 2131099871;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131099931;
    public static final int design_snackbar_background_color = 2131099808;
    public static final int design_fab_stroke_end_outer_color = 2131099804;
    public static final int abc_tint_switch_track = 2131099700;
    public static final int mtrl_filled_icon_tint = 2131099927;
    public static final int primary_text_default_material_dark = 2131099962;
    public static final int primary_text_default_material_light = 2131099963;
    public static final int design_fab_stroke_top_outer_color = 2131099806;
    public static final int design_fab_stroke_top_inner_color = 2131099805;
    public static final int material_timepicker_clock_text_color = 2131099883;
    public static final int design_dark_default_color_primary_dark = 2131099781;
    public static final int design_dark_default_color_background = 2131099773;
    public static final int design_dark_default_color_on_primary = 2131099777;
    public static final int abc_background_cache_hint_selector_material_light = 2131099677;
    public static final int design_fab_stroke_end_inner_color = 2131099803;
    public static final int design_dark_default_color_on_background = 2131099775;
    /**
     * Like the other fields without an initializer, this one cannot appear as an annotation
     * element value, which must be a constant expression.
     */
    public static final int didomi_tv_neutrals;
    public static final int didomi_tv_focused = 2131099831;
    /**
     * Reading this field from another class triggers initialization of this class if it has not
     * happened yet.
     */
    public static final int didomi_tv_button_text;
    public static final int didomi_item_description = 2131099813;
    public static final int design_default_color_primary_variant = 2131099795;
    public static final int background_material_light = 2131099708;
    public static final int abc_search_url_text_selected = 2131099692;
    public static final int background_floating_material_dark = 2131099705;
    public static final int background_floating_material_light = 2131099706;
    public static final int bright_foreground_material_dark = 2131099713;
    public static final int design_dark_default_color_on_error = 2131099776;
    public static final int design_default_color_error = 2131099787;
    public static final int design_default_color_on_primary = 2131099790;
    public static final int design_default_color_on_surface = 2131099792;
    public static final int design_default_color_secondary = 2131099796;
    public static final int design_default_color_secondary_variant = 2131099797;
    public static final int didomi_body_text = 2131099809;
    public static final int didomi_header_medium = 2131099810;
    public static final int didomi_header_small = 2131099811;
    public static final int didomi_light_text = 2131099814;
    public static final int didomi_screen_header = 2131099820;
    public static final int didomi_se_default_button = 2131099821;
    /**
     * Until the static block runs this field holds the default 0; only code running during this
     * class's own initialization, such as a cyclic initializer, could see that value.
     */
    public static final int didomi_tv_background_a;
    public static final int didomi_tv_background_c;
    public static final int didomi_tv_neutrals_25;
    public static final int didomi_tv_notice_bg = 2131099835;
    public static final int error_color_material_dark = 2131099844;
    public static final int material_grey_800 = 2131099862;
    public static final int material_slider_active_track_color = 2131099876;
    public static final int mtrl_btn_text_color_selector = 2131099909;
    public static final int mtrl_choice_chip_background_color = 2131099919;
    public static final int mtrl_fab_ripple_color = 2131099925;
    public static final int mtrl_navigation_item_text_color = 2131099936;
    public static final int primary_text_disabled_material_dark = 2131099964;
    public static final int primary_text_disabled_material_light = 2131099965;
    public static final int switch_thumb_normal_material_light = 2131099979;

    static {
        // Runs once, when the class is initialized; the literal-initialized constant fields
        // already hold their values by then, because constant variables are set before any
        // initializer code runs.
        didomi_list_separator = 2131099815;
        didomi_tv_background_a = 2131099823;
        didomi_tv_background_c = 2131099825;
        didomi_tv_button_text = 2131099828;
        didomi_tv_checkbox = 2131099829;
        didomi_tv_neutrals = 2131099832;
        didomi_tv_neutrals_25 = 2131099833;
        didomi_tv_neutrals_50 = 2131099834;
        didomi_tv_primary_brand = 2131099836;
    }
}
