package com.fenlatec.effecteditor.photoedit.libtext;

public final class R {

    public static final class drawable {

        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060000;

        public static final int abc_action_bar_item_background_material = 0x7f060001;

        public static final int abc_back_cancel_btn_bg = 0x7f060004;

        public static final int abc_back_confirm_btn_bg = 0x7f060005;

        public static final int abc_bg_back_content = 0x7f060006;

        public static final int abc_bg_back_dialog = 0x7f060007;

        public static final int abc_blur_add_photo = 0x7f060009;

        public static final int abc_bottom_adjust = 0x7f06000a;

        public static final int abc_bottom_bg = 0x7f06000b;

        public static final int abc_bottom_blur = 0x7f06000c;

        public static final int abc_bottom_border = 0x7f06000d;

        public static final int abc_bottom_crop = 0x7f06000e;

        public static final int abc_bottom_draw = 0x7f06000f;

        public static final int abc_bottom_edit = 0x7f060010;

        public static final int abc_bottom_effect = 0x7f060011;

        public static final int abc_bottom_filter = 0x7f060012;

        public static final int abc_bottom_fit = 0x7f060013;

        public static final int abc_bottom_frame = 0x7f060014;

        public static final int abc_bottom_glitch = 0x7f060015;

        public static final int abc_bottom_original = 0x7f060016;

        public static final int abc_bottom_ratio = 0x7f060017;

        public static final int abc_bottom_sticker = 0x7f060018;

        public static final int abc_bottom_template = 0x7f060019;

        public static final int abc_bottom_text = 0x7f06001a;

        public static final int abc_bounded_ripple_bg = 0x7f06001b;

        public static final int abc_btn_borderless_material = 0x7f06001c;

        public static final int abc_btn_check_material = 0x7f06001d;

        public static final int abc_btn_check_material_anim = 0x7f06001e;

        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f06001f;

        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060020;

        public static final int abc_btn_colored_material = 0x7f060022;

        public static final int abc_btn_default_mtrl_shape = 0x7f060024;

        public static final int abc_btn_ok_bg = 0x7f060028;

        public static final int abc_btn_radio_material = 0x7f060029;

        public static final int abc_btn_radio_material_anim = 0x7f06002a;

        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f06002b;

        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06002c;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06002d;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06002e;

        public static final int abc_cab_background_internal_bg = 0x7f06002f;

        public static final int abc_cab_background_top_material = 0x7f060030;

        public static final int abc_cab_background_top_mtrl_alpha = 0x7f060031;

        public static final int abc_circle_bounded_ripple_bg = 0x7f060032;

        public static final int abc_confirm = 0x7f060033;

        public static final int abc_control_background_material = 0x7f060034;

        public static final int abc_dialog_material_background = 0x7f060039;

        public static final int abc_draw_blush_n = 0x7f06003c;

        public static final int abc_draw_blush_s = 0x7f06003d;

        public static final int abc_draw_eraser_n = 0x7f06003e;

        public static final int abc_draw_eraser_s = 0x7f06003f;

        public static final int abc_draw_redo_disable = 0x7f060040;

        public static final int abc_draw_redo_enable = 0x7f060041;

        public static final int abc_draw_undo_disable = 0x7f060042;

        public static final int abc_draw_undo_enable = 0x7f060043;

        public static final int abc_edit_flip = 0x7f060044;

        public static final int abc_edit_full = 0x7f060045;

        public static final int abc_edit_inside = 0x7f060046;

        public static final int abc_edit_mirror = 0x7f060047;

        public static final int abc_edit_text_material = 0x7f060048;

        public static final int abc_edit_zoom_in = 0x7f060049;

        public static final int abc_edit_zoom_out = 0x7f06004a;

        public static final int abc_filter_adjust = 0x7f06004b;

        public static final int abc_filter_contrast = 0x7f06004c;

        public static final int abc_filter_seekbar_bg = 0x7f06004d;

        public static final int abc_glitch_none_selected_bg = 0x7f06004e;

        public static final int abc_home_crown_pro = 0x7f060051;

        public static final int abc_ic_ab_back_material = 0x7f060056;

        public static final int abc_ic_ad_unlock = 0x7f060057;

        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060058;

        public static final int abc_ic_cancel = 0x7f060059;

        public static final int abc_ic_clear_material = 0x7f06005a;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f06005b;

        public static final int abc_ic_confirm = 0x7f06005c;

        public static final int abc_ic_go_search_api_material = 0x7f06005d;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f06005e;

        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f06005f;

        public static final int abc_ic_menu_overflow_material = 0x7f060060;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f060061;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f060062;

        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f060063;

        public static final int abc_ic_search_api_material = 0x7f060064;

        public static final int abc_ic_selected = 0x7f060065;

        public static final int abc_ic_star_black_16dp = 0x7f060066;

        public static final int abc_ic_star_black_36dp = 0x7f060067;

        public static final int abc_ic_star_black_48dp = 0x7f060068;

        public static final int abc_ic_star_half_black_16dp = 0x7f060069;

        public static final int abc_ic_star_half_black_36dp = 0x7f06006a;

        public static final int abc_ic_star_half_black_48dp = 0x7f06006b;

        public static final int abc_ic_voice_search_api_material = 0x7f06006c;

        public static final int abc_item_background_holo_dark = 0x7f06006d;

        public static final int abc_item_background_holo_light = 0x7f06006e;

        public static final int abc_list_divider_material = 0x7f060070;

        public static final int abc_list_divider_mtrl_alpha = 0x7f060071;

        public static final int abc_list_focused_holo = 0x7f060072;

        public static final int abc_list_longpressed_holo = 0x7f060073;

        public static final int abc_list_pressed_holo_dark = 0x7f060074;

        public static final int abc_list_pressed_holo_light = 0x7f060075;

        public static final int abc_list_selector_background_transition_holo_dark = 0x7f060076;

        public static final int abc_list_selector_background_transition_holo_light = 0x7f060077;

        public static final int abc_list_selector_disabled_holo_dark = 0x7f060078;

        public static final int abc_list_selector_disabled_holo_light = 0x7f060079;

        public static final int abc_list_selector_holo_dark = 0x7f06007a;

        public static final int abc_list_selector_holo_light = 0x7f06007b;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f06007d;

        public static final int abc_none = 0x7f06007e;

        public static final int abc_photo_clear = 0x7f060081;

        public static final int abc_photo_delete = 0x7f060082;

        public static final int abc_popup_background_mtrl_mult = 0x7f060083;

        public static final int abc_progressbar_progress = 0x7f060084;

        public static final int abc_rate_close = 0x7f060085;

        public static final int abc_rate_star_checked = 0x7f060086;

        public static final int abc_rate_star_unchecked = 0x7f060087;

        public static final int abc_rate_tip_hand = 0x7f060088;

        public static final int abc_rate_top_bg = 0x7f060089;

        public static final int abc_ratingbar_indicator_material = 0x7f06008a;

        public static final int abc_ratingbar_material = 0x7f06008b;

        public static final int abc_ratingbar_small_material = 0x7f06008c;

        public static final int abc_ratio_fb_post_n = 0x7f06008d;

        public static final int abc_ratio_full_n = 0x7f06008e;

        public static final int abc_ratio_ins_1_1_n = 0x7f06008f;

        public static final int abc_ratio_ins_4_5_n = 0x7f060090;

        public static final int abc_ratio_ins_story_n = 0x7f060091;

        public static final int abc_ratio_list_item_bg = 0x7f060092;

        public static final int abc_ratio_poto_post_n = 0x7f060093;

        public static final int abc_ratio_twitter_header_n = 0x7f060094;

        public static final int abc_ratio_twitter_post_n = 0x7f060095;

        public static final int abc_ratio_youtube_conver_n = 0x7f060096;

        public static final int abc_red_circle = 0x7f060097;

        public static final int abc_red_rounded_rectangle_bg = 0x7f060098;

        public static final int abc_ripple_bg = 0x7f060099;

        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f06009a;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06009b;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06009c;

        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06009d;

        public static final int abc_scrubber_track_mtrl_alpha = 0x7f06009e;

        public static final int abc_seekbar_progress = 0x7f06009f;

        public static final int abc_seekbar_progress_txt_bg = 0x7f0600a0;

        public static final int abc_seekbar_thumb = 0x7f0600a1;

        public static final int abc_seekbar_thumb_material = 0x7f0600a2;

        public static final int abc_seekbar_tick_mark_material = 0x7f0600a3;

        public static final int abc_seekbar_track_material = 0x7f0600a4;

        public static final int abc_selector_adjust_dot = 0x7f0600a5;

        public static final int abc_selector_bg_indicator_line = 0x7f0600a6;

        public static final int abc_selector_blur_add_photo = 0x7f0600a7;

        public static final int abc_selector_filter_group_name_txt = 0x7f0600a8;

        public static final int abc_selector_filter_indicator_dot = 0x7f0600a9;

        public static final int abc_selector_ic_blush = 0x7f0600aa;

        public static final int abc_selector_ic_eraser = 0x7f0600ab;

        public static final int abc_selector_redo = 0x7f0600ac;

        public static final int abc_selector_text_tab_adjust = 0x7f0600ad;

        public static final int abc_selector_text_tab_close = 0x7f0600ae;

        public static final int abc_selector_text_tab_keyboard = 0x7f0600af;

        public static final int abc_selector_text_tab_text = 0x7f0600b0;

        public static final int abc_selector_undo = 0x7f0600b1;

        public static final int abc_selector_vip_close_bg = 0x7f0600b2;

        public static final int abc_selector_vip_price_bg = 0x7f0600b3;

        public static final int abc_selector_vip_price_point = 0x7f0600b4;

        public static final int abc_selector_vip_price_txt = 0x7f0600b5;

        public static final int abc_shape_circle = 0x7f0600bd;

        public static final int abc_single_photo_edit_close = 0x7f0600c4;

        public static final int abc_single_photo_edit_filter = 0x7f0600c5;

        public static final int abc_single_photo_edit_flip = 0x7f0600c6;

        public static final int abc_single_photo_edit_mirror = 0x7f0600c7;

        public static final int abc_single_photo_edit_rotate_left = 0x7f0600c8;

        public static final int abc_single_photo_edit_rotate_right = 0x7f0600c9;

        public static final int abc_single_photo_edit_slide_bottom = 0x7f0600ca;

        public static final int abc_single_photo_edit_slide_left = 0x7f0600cb;

        public static final int abc_single_photo_edit_slide_right = 0x7f0600cc;

        public static final int abc_single_photo_edit_slide_top = 0x7f0600cd;

        public static final int abc_single_photo_edit_swap = 0x7f0600ce;

        public static final int abc_single_photo_edit_zoom_in = 0x7f0600cf;

        public static final int abc_single_photo_edit_zoom_out = 0x7f0600d0;

        public static final int abc_spinner_mtrl_am_alpha = 0x7f0600d1;

        public static final int abc_spinner_textfield_background_material = 0x7f0600d2;

        public static final int abc_sticker_delete;

        public static final int abc_sticker_mirror;

        public static final int abc_sticker_zoom;

        public static final int abc_swap_photo_tip_bg = 0x7f0600d6;

        public static final int abc_switch_thumb_material = 0x7f0600d7;

        public static final int abc_switch_track_mtrl_alpha = 0x7f0600d8;

        public static final int abc_tab_indicator_material = 0x7f0600d9;

        public static final int abc_tab_indicator_mtrl_alpha = 0x7f0600da;

        public static final int abc_text_cursor_material = 0x7f0600db;

        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0600dc;

        public static final int abc_text_select_handle_left_mtrl_light = 0x7f0600dd;

        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0600de;

        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0600df;

        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0600e0;

        public static final int abc_text_select_handle_right_mtrl_light = 0x7f0600e1;

        public static final int abc_text_tab_adjust_n = 0x7f0600e2;

        public static final int abc_text_tab_adjust_s = 0x7f0600e3;

        public static final int abc_text_tab_close_n = 0x7f0600e4;

        public static final int abc_text_tab_close_s = 0x7f0600e5;

        public static final int abc_text_tab_keyborad_n = 0x7f0600e6;

        public static final int abc_text_tab_keyborad_s = 0x7f0600e7;

        public static final int abc_text_tab_text_n = 0x7f0600e8;

        public static final int abc_text_tab_text_s = 0x7f0600e9;

        public static final int abc_textfield_activated_mtrl_alpha = 0x7f0600ea;

        public static final int abc_textfield_default_mtrl_alpha = 0x7f0600eb;

        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0600ec;

        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0600ed;

        public static final int abc_textfield_search_material = 0x7f0600ee;

        public static final int abc_top_back = 0x7f0600ef;

        public static final int abc_vector_test = 0x7f0600f0;

        public static final int abc_vip_btn_continue = 0x7f0600f1;

        public static final int abc_vip_btn_continue_bg = 0x7f0600f2;

        public static final int abc_vip_continue_arrow_head = 0x7f0600f3;

        public static final int abc_vip_continue_light = 0x7f0600f4;

        public static final int abc_vip_func_img = 0x7f0600f5;

        public static final int ad_call_btn_bg = 0x7f0600f6;

        public static final int ad_choice_bg = 0x7f0600f7;

        public static final int btn_checkbox_checked_mtrl = 0x7f0600f8;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0600f9;

        public static final int btn_checkbox_unchecked_mtrl = 0x7f0600fa;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0600fb;

        public static final int btn_radio_off_mtrl = 0x7f0600fc;

        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0600fd;

        public static final int btn_radio_on_mtrl = 0x7f0600fe;

        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0600ff;

        public static final int dialog_saving_no_ad_bg = 0x7f060113;

        public static final int ic_vip_filter_lock = 0x7f060116;

        public static final int notification_action_background = 0x7f060117;

        public static final int notification_bg = 0x7f060118;

        public static final int notification_bg_low = 0x7f060119;

        public static final int notification_bg_low_normal = 0x7f06011a;

        public static final int notification_bg_low_pressed = 0x7f06011b;

        public static final int notification_bg_normal = 0x7f06011c;

        public static final int notification_bg_normal_pressed = 0x7f06011d;

        public static final int notification_icon_background = 0x7f06011e;

        public static final int notification_template_icon_bg = 0x7f06011f;

        public static final int notification_template_icon_low_bg = 0x7f060120;

        public static final int notification_tile_bg = 0x7f060121;

        public static final int notify_panel_notification_icon_bg = 0x7f060122;

        public static final int tooltip_frame_dark = 0x7f060123;

        public static final int tooltip_frame_light = 0x7f060124;

        // Assigned at class initialization, so these are not inlined as compile-time constants.
        static {
            abc_sticker_delete = 0x7f0600d3;
            abc_sticker_mirror = 0x7f0600d4;
            abc_sticker_zoom = 0x7f0600d5;
        }

        private drawable() {}

    }

    public static final class color {

        public static final int color_gallery_pointer = com.fenlatec.effecteditor.R.color.color_gallery_pointer;

        public static final int color_select_rectangle = com.fenlatec.effecteditor.R.color.color_select_rectangle;

        public static final int white = com.fenlatec.effecteditor.R.color.white;

        private color() {}

    }

    public static final class dimen {

        public static final int basic_color_gallery_h = com.fenlatec.effecteditor.R.dimen.basic_color_gallery_h;

        public static final int show_text_padding = com.fenlatec.effecteditor.R.dimen.show_text_padding;

        public static final int underlines_dashed_w = com.fenlatec.effecteditor.R.dimen.underlines_dashed_w;

        public static final int underlines_space_w = com.fenlatec.effecteditor.R.dimen.underlines_space_w;

        private dimen() {}

    }

    public static final class id {

        public static final int adjust_color_view = com.fenlatec.effecteditor.R.id.adjust_color_view;

        public static final int adjust_panel = com.fenlatec.effecteditor.R.id.adjust_panel;

        public static final int adjust_shadow_view = com.fenlatec.effecteditor.R.id.adjust_shadow_view;

        public static final int button_basic_Stroke = com.fenlatec.effecteditor.R.id.button_basic_Stroke;

        public static final int button_basic_shadow_switch = com.fenlatec.effecteditor.R.id.button_basic_shadow_switch;

        public static final int button_basic_stroke_switch = com.fenlatec.effecteditor.R.id.button_basic_stroke_switch;

        public static final int button_right_bottom_shadow = com.fenlatec.effecteditor.R.id.button_right_bottom_shadow;

        public static final int color_gallery_view = com.fenlatec.effecteditor.R.id.color_gallery_view;

        public static final int edit_text = com.fenlatec.effecteditor.R.id.edit_text;

        public static final int font_list = com.fenlatec.effecteditor.R.id.font_list;

        public static final int gallery = com.fenlatec.effecteditor.R.id.gallery;

        public static final int pointer = com.fenlatec.effecteditor.R.id.pointer;

        public static final int seekBar1 = com.fenlatec.effecteditor.R.id.seekBar1;

        public static final int stoke_color_gallery_view = com.fenlatec.effecteditor.R.id.stoke_color_gallery_view;

        public static final int text_confirm = com.fenlatec.effecteditor.R.id.text_confirm;

        public static final int text_tab_adjust = com.fenlatec.effecteditor.R.id.text_tab_adjust;

        public static final int text_tab_close = com.fenlatec.effecteditor.R.id.text_tab_close;

        public static final int text_tab_keyboard = com.fenlatec.effecteditor.R.id.text_tab_keyboard;

        public static final int text_tab_text = com.fenlatec.effecteditor.R.id.text_tab_text;

        private id() {}

    }

    public static final class layout {

        public static final int abc_item_font_list = com.fenlatec.effecteditor.R.layout.abc_item_font_list;

        public static final int abc_view_adjust_color = com.fenlatec.effecteditor.R.layout.abc_view_adjust_color;

        public static final int abc_view_adjust_shadow = com.fenlatec.effecteditor.R.layout.abc_view_adjust_shadow;

        public static final int abc_view_colorgallery = com.fenlatec.effecteditor.R.layout.abc_view_colorgallery;

        public static final int abc_view_edit_text = com.fenlatec.effecteditor.R.layout.abc_view_edit_text;

        private layout() {}

    }

    public static final class string {

        public static final int text_font_sample = com.fenlatec.effecteditor.R.string.text_font_sample;

        private string() {}

    }

    private R() {
    }
}
