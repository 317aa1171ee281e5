/*
 * Holds integer identifiers for view-animation resources, one public static final int per
 * resource, so code can name an animation or interpolator by field. Each value follows the Android
 * resource ID layout 0xPPTTEEEE: the top byte 0x7f marks the application package, the next byte
 * 0x01 is the type byte shared by every field here, and the low 16 bits are the entry index. The
 * indices run without gaps from 0x0000 to 0x005f, giving 96 entries in name order.
 */
package com.fenvobex.ql.znjsws;

/**
 * Lives in its own file under the binary name R$anim and has no methods or instance state, so it
 * serves only as a namespace for the constants below.
 */
public final class R$anim {
    /**
     * These are static final ints set from literals, which makes them compile-time constants:
     * javac copies the value into each class that reads the field, so a changed value here reaches
     * a caller only once that caller is recompiled.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Indices follow the alphabetical order of the names: abc_tooltip_exit above takes 0x0b, so
     * this next name takes 0x0c, and inserting a name earlier in that order would shift every
     * later index.
     */
    public static final int anim_batery_saver_out_scan = 0x7f01000c;
    public static final int anim_fade_in = 0x7f01000d;
    public static final int basepopup_fade_in = 0x7f01000e;
    public static final int basepopup_fade_out = 0x7f01000f;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int bullet_bottom_dialog_enter = 0x7f01001c;
    public static final int bullet_bottom_dialog_exit = 0x7f01001d;
    public static final int cj_pay_activity_add_in_animation = 0x7f01001e;
    public static final int cj_pay_activity_fade_in_animation = 0x7f01001f;
    public static final int cj_pay_activity_fade_out_animation = 0x7f010020;
    public static final int cj_pay_activity_remove_out_animation = 0x7f010021;
    /**
     * Interpolator resources such as this one carry the same 0x01 type byte as the animations
     * around them, so the type byte alone does not separate a tween animation from an
     * interpolator.
     */
    public static final int cj_pay_expo_easeout_interpolator = 0x7f010022;
    public static final int cj_pay_fragment_down_out_animation = 0x7f010023;
    public static final int cj_pay_fragment_up_in_animation = 0x7f010024;
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f010025;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010026;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010027;
    public static final int cj_pay_slide_right_in = 0x7f010028;
    public static final int design_bottom_sheet_slide_in = 0x7f010029;
    public static final int design_bottom_sheet_slide_out = 0x7f01002a;
    public static final int design_snackbar_in = 0x7f01002b;
    public static final int design_snackbar_out = 0x7f01002c;
    public static final int ec_alpha_in = 0x7f01002d;
    public static final int ec_alpha_out = 0x7f01002e;
    public static final int ec_base_enter = 0x7f01002f;
    public static final int ec_base_exit = 0x7f010030;
    public static final int ec_bottom_in = 0x7f010031;
    public static final int ec_bottom_out = 0x7f010032;
    public static final int ec_commerce_activity_in = 0x7f010033;
    public static final int ec_commerce_activity_out = 0x7f010034;
    public static final int ec_commerce_pre_out = 0x7f010035;
    public static final int ec_pop_bottom_in = 0x7f010036;
    public static final int ec_pop_bottom_out = 0x7f010037;
    public static final int ec_pop_slide_in = 0x7f010038;
    public static final int ec_pop_slide_out = 0x7f010039;
    public static final int ec_slide_in = 0x7f01003a;
    public static final int ec_slide_out = 0x7f01003b;
    public static final int ec_zoom_in = 0x7f01003c;
    public static final int ec_zoom_out = 0x7f01003d;
    public static final int ecommerce_activity_in = 0x7f01003e;
    public static final int ecommerce_activity_out = 0x7f01003f;
    public static final int ecommerce_pre_out = 0x7f010040;
    public static final int enter_fade_in = 0x7f010041;
    public static final int enter_fade_out = 0x7f010042;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010043;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010044;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010045;
    public static final int mtrl_card_lowers_interpolator = 0x7f010046;
    /**
     * Despite its name this is a nonzero identifier, entry 0x47 (71), so passing it is not the
     * same as passing 0, which Android uses as the null resource ID (Resources.ID_NULL).
     */
    public static final int none = 0x7f010047;
    public static final int shopping_popup_fade_in = 0x7f010048;
    public static final int shopping_popup_fade_out = 0x7f010049;
    public static final int slide_right_in = 0x7f01004a;
    public static final int slide_up = 0x7f01004b;
    public static final int ttlive_alpha_in = 0x7f01004c;
    public static final int ttlive_alpha_out = 0x7f01004d;
    public static final int ttlive_dialog_popup_enter = 0x7f01004e;
    public static final int ttlive_dialog_popup_exit = 0x7f01004f;
    public static final int ttlive_popup_enter = 0x7f010050;
    public static final int ttlive_popup_exit = 0x7f010051;
    public static final int ttlive_slide_in_bottom = 0x7f010052;
    public static final int ttlive_slide_in_bottom_fast = 0x7f010053;
    public static final int ttlive_slide_in_bottom_normal = 0x7f010054;
    public static final int ttlive_slide_in_left = 0x7f010055;
    public static final int ttlive_slide_in_right = 0x7f010056;
    public static final int ttlive_slide_in_top = 0x7f010057;
    public static final int ttlive_slide_out_bottom = 0x7f010058;
    public static final int ttlive_slide_out_bottom_fast = 0x7f010059;
    public static final int ttlive_slide_out_bottom_normal = 0x7f01005a;
    public static final int ttlive_slide_out_left = 0x7f01005b;
    public static final int ttlive_slide_out_right = 0x7f01005c;
    public static final int ttlive_slide_out_top = 0x7f01005d;
    public static final int wifi_security_fade_in = 0x7f01005e;
    /**
     * Highest index of this type, 0x5f = 95; counted from 0 that accounts for all 96 fields, which
     * shows no index is skipped or used twice.
     */
    public static final int wifi_security_fade_out = 0x7f01005f;
}
