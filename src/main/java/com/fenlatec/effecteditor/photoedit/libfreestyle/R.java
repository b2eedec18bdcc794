package com.fenlatec.effecteditor.photoedit.libfreestyle;

public final class R {

    public static final class id {
        public static final int bottom_bar = com.fenlatec.effecteditor.R.id.bottom_bar;
        public static final int bottom_freestyle_items_container = com.fenlatec.effecteditor.R.id.bottom_freestyle_items_container;
        public static final int btn_back = com.fenlatec.effecteditor.R.id.btn_back;
        public static final int btn_crop = com.fenlatec.effecteditor.R.id.btn_crop;
        public static final int btn_save = com.fenlatec.effecteditor.R.id.btn_save;
        public static final int freestyle_bg = com.fenlatec.effecteditor.R.id.freestyle_bg;
        public static final int freestyle_blur = com.fenlatec.effecteditor.R.id.freestyle_blur;
        public static final int freestyle_border = com.fenlatec.effecteditor.R.id.freestyle_border;
        public static final int freestyle_filter = com.fenlatec.effecteditor.R.id.freestyle_filter;
        public static final int freestyle_frame = com.fenlatec.effecteditor.R.id.freestyle_frame;
        public static final int freestyle_glitch = com.fenlatec.effecteditor.R.id.freestyle_glitch;
        public static final int freestyle_graffiti = com.fenlatec.effecteditor.R.id.freestyle_graffiti;
        public static final int freestyle_ratio = com.fenlatec.effecteditor.R.id.freestyle_ratio;
        public static final int freestyle_sticker = com.fenlatec.effecteditor.R.id.freestyle_sticker;
        public static final int freestyle_text = com.fenlatec.effecteditor.R.id.freestyle_text;
        public static final int freestyle_view = com.fenlatec.effecteditor.R.id.freestyle_view;
        public static final int func_container = com.fenlatec.effecteditor.R.id.func_container;
        public static final int text_view = com.fenlatec.effecteditor.R.id.text_view;
        public static final int top_bar = com.fenlatec.effecteditor.R.id.top_bar;
        public static final int view_loading = com.fenlatec.effecteditor.R.id.view_loading;
    }


    public static final class drawable {

        public static final int abc_ab_share_pack_mtrl_alpha = 2131099648;

        public static final int abc_action_bar_item_background_material = 2131099649;

        public static final int abc_back_cancel_btn_bg = 2131099652;

        public static final int abc_back_confirm_btn_bg = 2131099653;

        public static final int abc_bg_back_content = 2131099654;

        public static final int abc_bg_back_dialog = 2131099655;

        public static final int abc_blur_add_photo = 2131099657;

        public static final int abc_bottom_adjust = 2131099658;

        public static final int abc_bottom_bg = 2131099659;

        public static final int abc_bottom_blur = 2131099660;

        public static final int abc_bottom_border = 2131099661;

        public static final int abc_bottom_crop = 2131099662;

        public static final int abc_bottom_draw = 2131099663;

        public static final int abc_bottom_edit = 2131099664;

        public static final int abc_bottom_effect = 2131099665;

        public static final int abc_bottom_filter = 2131099666;

        public static final int abc_bottom_fit = 2131099667;

        public static final int abc_bottom_frame = 2131099668;

        public static final int abc_bottom_glitch = 2131099669;

        public static final int abc_bottom_original = 2131099670;

        public static final int abc_bottom_ratio = 2131099671;

        public static final int abc_bottom_sticker = 2131099672;

        public static final int abc_bottom_template = 2131099673;

        public static final int abc_bottom_text = 2131099674;

        public static final int abc_bounded_ripple_bg = 2131099675;

        public static final int abc_btn_borderless_material = 2131099676;

        public static final int abc_btn_check_material = 2131099677;

        public static final int abc_btn_check_material_anim = 2131099678;

        public static final int abc_btn_check_to_on_mtrl_000 = 2131099679;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131099680;

        public static final int abc_btn_colored_material = 2131099682;

        public static final int abc_btn_default_mtrl_shape = 2131099684;

        public static final int abc_btn_ok_bg = 2131099688;

        public static final int abc_btn_radio_material = 2131099689;

        public static final int abc_btn_radio_material_anim = 2131099690;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131099691;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131099692;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099693;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099694;

        public static final int abc_cab_background_internal_bg = 2131099695;

        public static final int abc_cab_background_top_material = 2131099696;

        public static final int abc_cab_background_top_mtrl_alpha = 2131099697;

        public static final int abc_circle_bounded_ripple_bg = 2131099698;

        public static final int abc_confirm = 2131099699;

        public static final int abc_control_background_material = 2131099700;

        public static final int abc_dialog_material_background = 2131099705;

        public static final int abc_draw_blush_n = 2131099708;

        public static final int abc_draw_blush_s = 2131099709;

        public static final int abc_draw_eraser_n = 2131099710;

        public static final int abc_draw_eraser_s = 2131099711;

        public static final int abc_draw_redo_disable = 2131099712;

        public static final int abc_draw_redo_enable = 2131099713;

        public static final int abc_draw_undo_disable = 2131099714;

        public static final int abc_draw_undo_enable = 2131099715;

        public static final int abc_edit_flip = 2131099716;

        public static final int abc_edit_full = 2131099717;

        public static final int abc_edit_inside = 2131099718;

        public static final int abc_edit_mirror = 2131099719;

        public static final int abc_edit_text_material = 2131099720;

        public static final int abc_edit_zoom_in = 2131099721;

        public static final int abc_edit_zoom_out = 2131099722;

        public static final int abc_filter_adjust = 2131099723;

        public static final int abc_filter_contrast = 2131099724;

        public static final int abc_filter_seekbar_bg = 2131099725;

        public static final int abc_glitch_none_selected_bg = 2131099726;

        public static final int abc_home_crown_pro = 2131099729;

        public static final int abc_ic_ab_back_material = 2131099734;

        public static final int abc_ic_ad_unlock = 2131099735;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131099736;

        public static final int abc_ic_cancel = 2131099737;

        public static final int abc_ic_clear_material = 2131099738;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099739;

        public static final int abc_ic_confirm = 2131099740;

        public static final int abc_ic_go_search_api_material = 2131099741;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099742;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131099743;

        public static final int abc_ic_menu_overflow_material = 2131099744;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099745;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099746;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131099747;

        public static final int abc_ic_search_api_material = 2131099748;

        public static final int abc_ic_selected = 2131099749;

        public static final int abc_ic_star_black_16dp = 2131099750;

        public static final int abc_ic_star_black_36dp = 2131099751;

        public static final int abc_ic_star_black_48dp = 2131099752;

        public static final int abc_ic_star_half_black_16dp = 2131099753;

        public static final int abc_ic_star_half_black_36dp = 2131099754;

        public static final int abc_ic_star_half_black_48dp = 2131099755;

        public static final int abc_ic_voice_search_api_material = 2131099756;

        public static final int abc_item_background_holo_dark = 2131099757;

        public static final int abc_item_background_holo_light = 2131099758;

        public static final int abc_list_divider_material = 2131099760;

        public static final int abc_list_divider_mtrl_alpha = 2131099761;

        public static final int abc_list_focused_holo = 2131099762;

        public static final int abc_list_longpressed_holo = 2131099763;

        public static final int abc_list_pressed_holo_dark = 2131099764;

        public static final int abc_list_pressed_holo_light = 2131099765;

        public static final int abc_list_selector_background_transition_holo_dark = 2131099766;

        public static final int abc_list_selector_background_transition_holo_light = 2131099767;

        public static final int abc_list_selector_disabled_holo_dark = 2131099768;

        public static final int abc_list_selector_disabled_holo_light = 2131099769;

        public static final int abc_list_selector_holo_dark = 2131099770;

        public static final int abc_list_selector_holo_light = 2131099771;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099773;

        public static final int abc_none = 2131099774;

        public static final int abc_photo_clear = 2131099777;

        public static final int abc_photo_delete = 2131099778;

        public static final int abc_popup_background_mtrl_mult = 2131099779;

        public static final int abc_progressbar_progress = 2131099780;

        public static final int abc_rate_close = 2131099781;

        public static final int abc_rate_star_checked = 2131099782;

        public static final int abc_rate_star_unchecked = 2131099783;

        public static final int abc_rate_tip_hand = 2131099784;

        public static final int abc_rate_top_bg = 2131099785;

        public static final int abc_ratingbar_indicator_material = 2131099786;

        public static final int abc_ratingbar_material = 2131099787;

        public static final int abc_ratingbar_small_material = 2131099788;

        public static final int abc_ratio_fb_post_n = 2131099789;

        public static final int abc_ratio_full_n = 2131099790;

        public static final int abc_ratio_ins_1_1_n = 2131099791;

        public static final int abc_ratio_ins_4_5_n = 2131099792;

        public static final int abc_ratio_ins_story_n = 2131099793;

        public static final int abc_ratio_list_item_bg = 2131099794;

        public static final int abc_ratio_poto_post_n = 2131099795;

        public static final int abc_ratio_twitter_header_n = 2131099796;

        public static final int abc_ratio_twitter_post_n = 2131099797;

        public static final int abc_ratio_youtube_conver_n = 2131099798;

        public static final int abc_red_circle = 2131099799;

        public static final int abc_red_rounded_rectangle_bg = 2131099800;

        public static final int abc_ripple_bg = 2131099801;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131099802;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099803;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099804;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131099805;

        public static final int abc_scrubber_track_mtrl_alpha = 2131099806;

        public static final int abc_seekbar_progress = 2131099807;

        public static final int abc_seekbar_progress_txt_bg = 2131099808;

        public static final int abc_seekbar_thumb = 2131099809;

        public static final int abc_seekbar_thumb_material = 2131099810;

        public static final int abc_seekbar_tick_mark_material = 2131099811;

        public static final int abc_seekbar_track_material = 2131099812;

        public static final int abc_selector_adjust_dot = 2131099813;

        public static final int abc_selector_bg_indicator_line = 2131099814;

        public static final int abc_selector_blur_add_photo = 2131099815;

        public static final int abc_selector_filter_group_name_txt = 2131099816;

        public static final int abc_selector_filter_indicator_dot = 2131099817;

        public static final int abc_selector_ic_blush = 2131099818;

        public static final int abc_selector_ic_eraser = 2131099819;

        public static final int abc_selector_redo = 2131099820;

        public static final int abc_selector_text_tab_adjust = 2131099821;

        public static final int abc_selector_text_tab_close = 2131099822;

        public static final int abc_selector_text_tab_keyboard = 2131099823;

        public static final int abc_selector_text_tab_text = 2131099824;

        public static final int abc_selector_undo = 2131099825;

        public static final int abc_selector_vip_close_bg = 2131099826;

        public static final int abc_selector_vip_price_bg = 2131099827;

        public static final int abc_selector_vip_price_point = 2131099828;

        public static final int abc_selector_vip_price_txt = 2131099829;

        public static final int abc_shape_circle = 2131099837;

        public static final int abc_single_photo_edit_close = 2131099844;

        public static final int abc_single_photo_edit_filter = 2131099845;

        public static final int abc_single_photo_edit_flip = 2131099846;

        public static final int abc_single_photo_edit_mirror = 2131099847;

        public static final int abc_single_photo_edit_rotate_left = 2131099848;

        public static final int abc_single_photo_edit_rotate_right = 2131099849;

        public static final int abc_single_photo_edit_slide_bottom = 2131099850;

        public static final int abc_single_photo_edit_slide_left = 2131099851;

        public static final int abc_single_photo_edit_slide_right = 2131099852;

        public static final int abc_single_photo_edit_slide_top = 2131099853;

        public static final int abc_single_photo_edit_swap = 2131099854;

        public static final int abc_single_photo_edit_zoom_in = 2131099855;

        public static final int abc_single_photo_edit_zoom_out = 2131099856;

        public static final int abc_spinner_mtrl_am_alpha = 2131099857;

        public static final int abc_spinner_textfield_background_material = 2131099858;

        public static final int abc_sticker_delete = 2131099859;

        public static final int abc_sticker_mirror = 2131099860;

        public static final int abc_sticker_zoom = 2131099861;

        public static final int abc_swap_photo_tip_bg = 2131099862;

        public static final int abc_switch_thumb_material = 2131099863;

        public static final int abc_switch_track_mtrl_alpha = 2131099864;

        public static final int abc_tab_indicator_material = 2131099865;

        public static final int abc_tab_indicator_mtrl_alpha = 2131099866;

        public static final int abc_text_cursor_material = 2131099867;

        public static final int abc_text_select_handle_left_mtrl_dark = 2131099868;

        public static final int abc_text_select_handle_left_mtrl_light = 2131099869;

        public static final int abc_text_select_handle_middle_mtrl_dark = 2131099870;

        public static final int abc_text_select_handle_middle_mtrl_light = 2131099871;

        public static final int abc_text_select_handle_right_mtrl_dark = 2131099872;

        public static final int abc_text_select_handle_right_mtrl_light = 2131099873;

        public static final int abc_text_tab_adjust_n = 2131099874;

        public static final int abc_text_tab_adjust_s = 2131099875;

        public static final int abc_text_tab_close_n = 2131099876;

        public static final int abc_text_tab_close_s = 2131099877;

        public static final int abc_text_tab_keyborad_n = 2131099878;

        public static final int abc_text_tab_keyborad_s = 2131099879;

        public static final int abc_text_tab_text_n = 2131099880;

        public static final int abc_text_tab_text_s = 2131099881;

        public static final int abc_textfield_activated_mtrl_alpha = 2131099882;

        public static final int abc_textfield_default_mtrl_alpha = 2131099883;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131099884;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131099885;

        public static final int abc_textfield_search_material = 2131099886;

        public static final int abc_top_back = 2131099887;

        public static final int abc_vector_test = 2131099888;

        public static final int abc_vip_btn_continue = 2131099889;

        public static final int abc_vip_btn_continue_bg = 2131099890;

        public static final int abc_vip_continue_arrow_head = 2131099891;

        public static final int abc_vip_continue_light = 2131099892;

        public static final int abc_vip_func_img = 2131099893;

        public static final int ad_call_btn_bg = 2131099894;

        public static final int ad_choice_bg = 2131099895;

        public static final int btn_checkbox_checked_mtrl = 2131099896;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099897;

        public static final int btn_checkbox_unchecked_mtrl = 2131099898;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099899;

        public static final int btn_radio_off_mtrl = 2131099900;

        public static final int btn_radio_off_to_on_mtrl_animation = 2131099901;

        public static final int btn_radio_on_mtrl = 2131099902;

        public static final int btn_radio_on_to_off_mtrl_animation = 2131099903;

        public static final int dialog_saving_no_ad_bg = 2131099923;

        public static final int ic_vip_filter_lock = 2131099926;

        public static final int notification_action_background = 2131099927;

        public static final int notification_bg = 2131099928;

        public static final int notification_bg_low = 2131099929;

        public static final int notification_bg_low_normal = 2131099930;

        public static final int notification_bg_low_pressed = 2131099931;

        public static final int notification_bg_normal = 2131099932;

        public static final int notification_bg_normal_pressed = 2131099933;

        public static final int notification_icon_background = 2131099934;

        public static final int notification_template_icon_bg = 2131099935;

        public static final int notification_template_icon_low_bg = 2131099936;

        public static final int notification_tile_bg = 2131099937;

        public static final int notify_panel_notification_icon_bg = 2131099938;

        public static final int tooltip_frame_dark = 2131099939;

        public static final int tooltip_frame_light = 2131099940;

        private drawable() {
        }
    }

    public static final class layout {

            public static final int abc_action_bar_title_item = 0x7f0a0000;

            public static final int abc_action_bar_up_container = 0x7f0a0001;

            public static final int abc_action_menu_item_layout = 0x7f0a0002;

            public static final int abc_action_menu_layout = 0x7f0a0003;

            public static final int abc_action_mode_bar = 0x7f0a0004;

            public static final int abc_action_mode_close_item_material = 0x7f0a0005;

            public static final int abc_activity_chooser_view = 0x7f0a0006;

            public static final int abc_activity_chooser_view_list_item = 0x7f0a0007;

            public static final int abc_activity_freestyle = 0x7f0a000b;

            public static final int abc_activity_multi_photo_selector = 0x7f0a000d;

            public static final int abc_activity_single_photo_selector = 0x7f0a0010;

            public static final int abc_activity_vip = 0x7f0a0012;

            public static final int abc_alert_dialog_button_bar_material = 0x7f0a0013;

            public static final int abc_alert_dialog_material = 0x7f0a0014;

            public static final int abc_alert_dialog_title_material = 0x7f0a0015;

            public static final int abc_cascading_menu_item_layout = 0x7f0a0016;

            public static final int abc_crop_view = 0x7f0a0017;

            public static final int abc_dialog_rate = 0x7f0a0019;

            public static final int abc_dialog_saving_no_ad = 0x7f0a001a;

            public static final int abc_dialog_title_material = 0x7f0a001b;

            public static final int abc_dilaog_back = 0x7f0a001c;

            public static final int abc_expanded_menu_layout = 0x7f0a001d;

            public static final int abc_item_adjust_list = 0x7f0a001e;

            public static final int abc_item_bg_indicator_list = 0x7f0a001f;

            public static final int abc_item_bg_list = 0x7f0a0020;

            public static final int abc_item_blur_list = 0x7f0a0021;

            public static final int abc_item_blur_type_list = 0x7f0a0022;

            public static final int abc_item_border_color_list = 0x7f0a0023;

            public static final int abc_item_bucket_list = 0x7f0a0024;

            public static final int abc_item_filter_list = 0x7f0a0027;

            public static final int abc_item_font_list = 0x7f0a0028;

            public static final int abc_item_frame_list = 0x7f0a0029;

            public static final int abc_item_glitch_list = 0x7f0a002a;

            public static final int abc_item_graffiti_color_list = 0x7f0a002b;

            public static final int abc_item_indicator_list = 0x7f0a002c;

            public static final int abc_item_multi_photo_list = 0x7f0a002d;

            public static final int abc_item_pager = 0x7f0a002e;

            public static final int abc_item_pager_download = 0x7f0a002f;

            public static final int abc_item_photo_list = 0x7f0a0030;

            public static final int abc_item_ratio_list = 0x7f0a0031;

            public static final int abc_item_selected_photo_list = 0x7f0a0032;

            public static final int abc_item_sticker_indicator_list = 0x7f0a0033;

            public static final int abc_item_sticker_list = 0x7f0a0034;

            public static final int abc_layout_count_seek_bar = 0x7f0a0036;

            public static final int abc_layout_count_shadow_seek_bar = 0x7f0a0037;

            public static final int abc_list_menu_item_checkbox = 0x7f0a0038;

            public static final int abc_list_menu_item_icon = 0x7f0a0039;

            public static final int abc_list_menu_item_layout = 0x7f0a003a;

            public static final int abc_list_menu_item_radio = 0x7f0a003b;

            public static final int abc_popup_menu_header_item_layout = 0x7f0a003c;

            public static final int abc_popup_menu_item_layout = 0x7f0a003d;

            public static final int abc_screen_content_include = 0x7f0a003e;

            public static final int abc_screen_simple = 0x7f0a003f;

            public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0040;

            public static final int abc_screen_toolbar = 0x7f0a0041;

            public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0042;

            public static final int abc_search_view = 0x7f0a0043;

            public static final int abc_select_dialog_material = 0x7f0a0044;

            public static final int abc_tooltip = 0x7f0a0045;

            public static final int abc_view_adjust = 0x7f0a0046;

            public static final int abc_view_adjust_color = 0x7f0a0047;

            public static final int abc_view_adjust_shadow = 0x7f0a0048;

            public static final int abc_view_colorgallery = 0x7f0a004c;

            public static final int abc_view_cut = 0x7f0a004d;

            public static final int abc_view_edit_text = 0x7f0a0050;

            public static final int abc_view_freestyle_bottom_bar = 0x7f0a0051;

            public static final int abc_view_freestyle_func_border = 0x7f0a0052;

            public static final int abc_view_func_bg = 0x7f0a0053;

            public static final int abc_view_func_blur = 0x7f0a0054;

            public static final int abc_view_func_border = 0x7f0a0055;

            public static final int abc_view_func_filter = 0x7f0a0056;

            public static final int abc_view_func_frame = 0x7f0a0057;

            public static final int abc_view_func_glitch = 0x7f0a0058;

            public static final int abc_view_func_graffiti = 0x7f0a0059;

            public static final int abc_view_func_ratio = 0x7f0a005a;

            public static final int abc_view_func_single_photo_edit = 0x7f0a005b;

            public static final int abc_view_func_square_adjust = 0x7f0a005c;

            public static final int abc_view_func_sticker = 0x7f0a005e;

            public static final int custom_dialog = 0x7f0a0060;

            public static final int notification_action = 0x7f0a0061;

            public static final int notification_action_tombstone = 0x7f0a0062;

            public static final int notification_media_action = 0x7f0a0063;

            public static final int notification_media_cancel_action = 0x7f0a0064;

            public static final int notification_template_big_media = 0x7f0a0065;

            public static final int notification_template_big_media_custom = 0x7f0a0066;

            public static final int notification_template_big_media_narrow = 0x7f0a0067;

            public static final int notification_template_big_media_narrow_custom = 0x7f0a0068;

            public static final int notification_template_custom_big = 0x7f0a0069;

            public static final int notification_template_icon_group = 0x7f0a006a;

            public static final int notification_template_lines_media = 0x7f0a006b;

            public static final int notification_template_media = 0x7f0a006c;

            public static final int notification_template_media_custom = 0x7f0a006d;

            public static final int notification_template_part_chronometer = 0x7f0a006e;

            public static final int notification_template_part_time = 0x7f0a006f;

            public static final int select_dialog_item_material = 0x7f0a0070;

            public static final int select_dialog_multichoice_material = 0x7f0a0071;

            public static final int select_dialog_singlechoice_material = 0x7f0a0072;

            public static final int support_simple_spinner_dropdown_item = 0x7f0a0073;

            private layout() {
            }
        }

    public static final class string {

            public static final int abc_action_bar_home_description = 0x7f0c0000;

            public static final int abc_action_bar_up_description = 0x7f0c0001;

            public static final int abc_action_menu_overflow_description = 0x7f0c0002;

            public static final int abc_action_mode_done = 0x7f0c0003;

            public static final int abc_activity_chooser_view_see_all = 0x7f0c0004;

            public static final int abc_activitychooserview_choose_application = 0x7f0c0005;

            public static final int abc_capital_off = 0x7f0c0006;

            public static final int abc_capital_on = 0x7f0c0007;

            public static final int abc_go_rate = 0x7f0c0008;

            public static final int abc_menu_alt_shortcut_label = 0x7f0c0009;

            public static final int abc_menu_ctrl_shortcut_label = 0x7f0c000a;

            public static final int abc_menu_delete_shortcut_label = 0x7f0c000b;

            public static final int abc_menu_enter_shortcut_label = 0x7f0c000c;

            public static final int abc_menu_function_shortcut_label = 0x7f0c000d;

            public static final int abc_menu_meta_shortcut_label = 0x7f0c000e;

            public static final int abc_menu_shift_shortcut_label = 0x7f0c000f;

            public static final int abc_menu_space_shortcut_label = 0x7f0c0010;

            public static final int abc_menu_sym_shortcut_label = 0x7f0c0011;

            public static final int abc_prepend_shortcut_label = 0x7f0c0012;

            public static final int abc_rate_desc = 0x7f0c0013;

            public static final int abc_search_hint = 0x7f0c0014;

            public static final int abc_searchview_description_clear = 0x7f0c0015;

            public static final int abc_searchview_description_query = 0x7f0c0016;

            public static final int abc_searchview_description_search = 0x7f0c0017;

            public static final int abc_searchview_description_submit = 0x7f0c0018;

            public static final int abc_searchview_description_voice = 0x7f0c0019;

            public static final int abc_shareactionprovider_share_with = 0x7f0c001a;

            public static final int abc_shareactionprovider_share_with_application = 0x7f0c001b;

            public static final int abc_toolbar_collapse_description = 0x7f0c001c;

            public static final int adjust = 0x7f0c001d;

            public static final int adjust_brightness = 0x7f0c001e;

            public static final int adjust_contrast = 0x7f0c001f;

            public static final int adjust_exposure = 0x7f0c0020;

            public static final int adjust_high = 0x7f0c0021;

            public static final int adjust_saturation = 0x7f0c0022;

            public static final int adjust_shadow = 0x7f0c0023;

            public static final int adjust_sharpen = 0x7f0c0024;

            public static final int adjust_text_color = 0x7f0c0025;

            public static final int adjust_white = 0x7f0c0026;

            public static final int agc_go_feedback = 0x7f0c0027;

            public static final int album = 0x7f0c0028;

            public static final int album_max_select_photo_tip = 0x7f0c0029;

            public static final int album_next = 0x7f0c002a;

            public static final int album_no_select_photo_tip = 0x7f0c002b;

            public static final int album_select_photo_tip = 0x7f0c002c;

            public static final int app_name = 0x7f0c002d;

            public static final int apply = 0x7f0c002e;

            public static final int bg = 0x7f0c002f;

            public static final int blur = 0x7f0c0030;

            public static final int border = 0x7f0c0031;

            public static final int collage = 0x7f0c0032;

            public static final int common_google_play_services_unknown_issue = 0x7f0c003b;

            public static final int crop = 0x7f0c0045;

            public static final int down = 0x7f0c0048;

            public static final int download = 0x7f0c0049;

            public static final int draw = 0x7f0c004a;

            public static final int edit = 0x7f0c004b;

            public static final int editor = 0x7f0c004c;

            public static final int effect = 0x7f0c004d;

            public static final int fail = 0x7f0c004e;

            public static final int filter = 0x7f0c004f;

            public static final int filter_group_none_name = 0x7f0c0050;

            public static final int fit = 0x7f0c0051;

            public static final int flip = 0x7f0c0052;

            public static final int frame = 0x7f0c0053;

            public static final int freestyle = 0x7f0c0054;

            public static final int full = 0x7f0c0055;

            public static final int glitch = 0x7f0c0057;

            public static final int graffiti_paint_size = 0x7f0c005c;

            public static final int inside = 0x7f0c005d;

            public static final int left = 0x7f0c005e;

            public static final int mirror = 0x7f0c005f;

            public static final int original = 0x7f0c0060;

            public static final int original_mode = 0x7f0c0061;

            public static final int pip = 0x7f0c0062;

            public static final int please_reselect_photo_tip = 0x7f0c0063;

            public static final int ratio = 0x7f0c0065;

            public static final int right = 0x7f0c0066;

            public static final int rotate_left = 0x7f0c0067;

            public static final int rotate_right = 0x7f0c0068;

            public static final int save = 0x7f0c0069;

            public static final int save_image_error_tip = 0x7f0c006a;

            public static final int search_menu_title = 0x7f0c006b;

            public static final int setting_feedback_app_name = 0x7f0c006e;

            public static final int setting_feedback_app_version = 0x7f0c006f;

            public static final int setting_feedback_no_email_found = 0x7f0c0070;

            public static final int setting_feedback_suggest_for = 0x7f0c0071;

            public static final int setting_feedback_system_version = 0x7f0c0072;

            public static final int setting_feedback_your_suggest = 0x7f0c0073;

            public static final int setting_no_app_store_tip = 0x7f0c0074;

            public static final int special_limited_offer = 0x7f0c0080;

            public static final int square = 0x7f0c0081;

            public static final int status_bar_notification_info_overflow = 0x7f0c0082;

            public static final int sticker = 0x7f0c0083;

            public static final int swap = 0x7f0c0084;

            public static final int template = 0x7f0c0085;

            public static final int text = 0x7f0c0086;

            public static final int txt_adjust_alpha = 0x7f0c0087;

            public static final int txt_adjust_shadow = 0x7f0c0088;

            public static final int txt_adjust_stroke = 0x7f0c0089;

            public static final int ucrop_error_input_data_is_absent = 0x7f0c008a;

            public static final int ucrop_label_edit_photo = 0x7f0c008b;

            public static final int ucrop_label_original = 0x7f0c008c;

            public static final int ucrop_menu_crop = 0x7f0c008d;

            public static final int ucrop_mutate_exception_hint = 0x7f0c008e;

            public static final int up = 0x7f0c008f;

            public static final int vip_banner_des_bg = 0x7f0c0090;

            public static final int vip_banner_des_filter = 0x7f0c0091;

            public static final int vip_banner_des_fire = 0x7f0c0092;

            public static final int vip_banner_des_frame = 0x7f0c0093;

            public static final int vip_banner_des_glitch = 0x7f0c0094;

            public static final int vip_banner_des_pip = 0x7f0c0095;

            public static final int vip_banner_des_sketch = 0x7f0c0096;

            public static final int vip_banner_des_sticker = 0x7f0c0097;

            public static final int vip_connect_google_error = 0x7f0c0098;

            public static final int vip_des_access_all = 0x7f0c0099;

            public static final int vip_des_access_all_no_ad = 0x7f0c009a;

            public static final int vip_des_more_pip = 0x7f0c009b;

            public static final int vip_des_more_sticker = 0x7f0c009c;

            public static final int vip_des_no_ad = 0x7f0c009d;

            public static final int vip_des_premium_effect = 0x7f0c009e;

            public static final int vip_func_background = 0x7f0c009f;

            public static final int vip_func_collage = 0x7f0c00a0;

            public static final int vip_func_droste = 0x7f0c00a1;

            public static final int vip_func_filter = 0x7f0c00a2;

            public static final int vip_func_frame = 0x7f0c00a3;

            public static final int vip_func_glitch = 0x7f0c00a4;

            public static final int vip_func_no_ad = 0x7f0c00a5;

            public static final int vip_func_sketch = 0x7f0c00a6;

            public static final int vip_func_sticker = 0x7f0c00a7;

            public static final int vip_is_vip_tip = 0x7f0c00a8;

            public static final int vip_one_time_purchase_price = 0x7f0c00a9;

            public static final int vip_purchase_success_tip = 0x7f0c00aa;

            public static final int vip_restore_success_is_not_vip_tip = 0x7f0c00ab;

            public static final int vip_restore_success_is_vip_tip = 0x7f0c00ac;

            public static final int vip_sub_new_user_describe = 0x7f0c00ad;

            public static final int vip_sub_new_user_free = 0x7f0c00ae;

            public static final int vip_sub_old_user_describe = 0x7f0c00af;

            public static final int vip_sub_old_user_free = 0x7f0c00b0;

            public static final int vip_sub_price_3_free_try = 0x7f0c00b1;

            public static final int vip_sub_price_7_free_try = 0x7f0c00b2;

            public static final int vip_sub_price_month = 0x7f0c00b3;

            public static final int vip_sub_price_week = 0x7f0c00b4;

            public static final int vip_sub_price_year = 0x7f0c00b5;

            public static final int zoom_in = 0x7f0c00b6;

            public static final int zoom_out = 0x7f0c00b7;

            public static final int freestyle_saved_tip = com.fenlatec.effecteditor.R.string.freestyle_saved_tip;

            private string() {
            }
        }

    private R() {
    }
}
