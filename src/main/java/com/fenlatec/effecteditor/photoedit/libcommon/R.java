package com.fenlatec.effecteditor.photoedit.libcommon;

public final class R {
    public static final class layout {

        private layout() {
        }

        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_activity_multi_photo_selector;
        public static final int abc_activity_single_photo_selector;
        public static final int abc_activity_vip;
        public static final int abc_alert_dialog_button_bar_material = 2131361811;
        public static final int abc_alert_dialog_material = 2131361812;
        public static final int abc_alert_dialog_title_material = 2131361813;
        public static final int abc_cascading_menu_item_layout = 2131361814;
        public static final int abc_crop_view;
        public static final int abc_dialog_rate;
        public static final int abc_dialog_saving_no_ad;
        public static final int abc_dialog_title_material = 2131361819;
        public static final int abc_dilaog_back;
        public static final int abc_expanded_menu_layout = 2131361821;
        public static final int abc_item_adjust_list;
        public static final int abc_item_bg_indicator_list;
        public static final int abc_item_bg_list;
        public static final int abc_item_blur_list;
        public static final int abc_item_blur_type_list;
        public static final int abc_item_border_color_list;
        public static final int abc_item_bucket_list;
        public static final int abc_item_filter_list;
        public static final int abc_item_frame_list;
        public static final int abc_item_glitch_list;
        public static final int abc_item_graffiti_color_list;
        public static final int abc_item_indicator_list;
        public static final int abc_item_multi_photo_list;
        public static final int abc_item_pager;
        public static final int abc_item_pager_download = 2131361839;
        public static final int abc_item_photo_list;
        public static final int abc_item_ratio_list;
        public static final int abc_item_selected_photo_list;
        public static final int abc_item_sticker_indicator_list;
        public static final int abc_item_sticker_list;
        public static final int abc_layout_count_seek_bar;
        public static final int abc_layout_count_shadow_seek_bar;
        public static final int abc_list_menu_item_checkbox = 2131361848;
        public static final int abc_list_menu_item_icon = 2131361849;
        public static final int abc_list_menu_item_layout = 2131361850;
        public static final int abc_list_menu_item_radio = 2131361851;
        public static final int abc_popup_menu_header_item_layout = 2131361852;
        public static final int abc_popup_menu_item_layout = 2131361853;
        public static final int abc_screen_content_include = 2131361854;
        public static final int abc_screen_simple = 2131361855;
        public static final int abc_screen_simple_overlay_action_mode = 2131361856;
        public static final int abc_screen_toolbar = 2131361857;
        public static final int abc_search_dropdown_item_icons_2line = 2131361858;
        public static final int abc_search_view = 2131361859;
        public static final int abc_select_dialog_material = 2131361860;
        public static final int abc_tooltip = 2131361861;
        public static final int abc_view_cut;
        public static final int abc_view_func_bg;
        public static final int abc_view_func_blur;
        public static final int abc_view_func_border;
        public static final int abc_view_func_filter;
        public static final int abc_view_func_frame;
        public static final int abc_view_func_glitch;
        public static final int abc_view_func_graffiti;
        public static final int abc_view_func_ratio;
        public static final int abc_view_func_single_photo_edit;
        public static final int abc_view_func_square_adjust;
        public static final int abc_view_func_sticker;
        public static final int custom_dialog = 2131361888;
        public static final int notification_action = 2131361889;
        public static final int notification_action_tombstone = 2131361890;
        public static final int notification_media_action = 2131361891;
        public static final int notification_media_cancel_action = 2131361892;
        public static final int notification_template_big_media = 2131361893;
        public static final int notification_template_big_media_custom = 2131361894;
        public static final int notification_template_big_media_narrow = 2131361895;
        public static final int notification_template_big_media_narrow_custom = 2131361896;
        public static final int notification_template_custom_big = 2131361897;
        public static final int notification_template_icon_group = 2131361898;
        public static final int notification_template_lines_media = 2131361899;
        public static final int notification_template_media = 2131361900;
        public static final int notification_template_media_custom = 2131361901;
        public static final int notification_template_part_chronometer = 2131361902;
        public static final int notification_template_part_time = 2131361903;
        public static final int select_dialog_item_material = 2131361904;
        public static final int select_dialog_multichoice_material = 2131361905;
        public static final int select_dialog_singlechoice_material = 2131361906;
        public static final int support_simple_spinner_dropdown_item = 2131361907;

        // Assigned here so these ids are not compile-time constants
        static {
            abc_activity_multi_photo_selector = 2131361805;
            abc_activity_single_photo_selector = 2131361808;
            abc_activity_vip = 2131361810;
            abc_crop_view = 2131361815;
            abc_dialog_rate = 2131361817;
            abc_dialog_saving_no_ad = 2131361818;
            abc_dilaog_back = 2131361820;
            abc_item_adjust_list = 2131361822;
            abc_item_bg_indicator_list = 2131361823;
            abc_item_bg_list = 2131361824;
            abc_item_blur_list = 2131361825;
            abc_item_blur_type_list = 2131361826;
            abc_item_border_color_list = 2131361827;
            abc_item_bucket_list = 2131361828;
            abc_item_filter_list = 2131361831;
            abc_item_frame_list = 2131361833;
            abc_item_glitch_list = 2131361834;
            abc_item_graffiti_color_list = 2131361835;
            abc_item_indicator_list = 2131361836;
            abc_item_multi_photo_list = 2131361837;
            abc_item_pager = 2131361838;
            abc_item_photo_list = 2131361840;
            abc_item_ratio_list = 2131361841;
            abc_item_selected_photo_list = 2131361842;
            abc_item_sticker_indicator_list = 2131361843;
            abc_item_sticker_list = 2131361844;
            abc_layout_count_seek_bar = 2131361846;
            abc_layout_count_shadow_seek_bar = 2131361847;
            abc_view_cut = 2131361869;
            abc_view_func_bg = 2131361875;
            abc_view_func_blur = 2131361876;
            abc_view_func_border = 2131361877;
            abc_view_func_filter = 2131361878;
            abc_view_func_frame = 2131361879;
            abc_view_func_glitch = 2131361880;
            abc_view_func_graffiti = 2131361881;
            abc_view_func_ratio = 2131361882;
            abc_view_func_single_photo_edit = 2131361883;
            abc_view_func_square_adjust = 2131361884;
            abc_view_func_sticker = 2131361886;
        }
    }

    public static final class string {

        private string() {
        }

        public static final int abc_action_bar_home_description = 2131492864;
        public static final int abc_action_bar_up_description = 2131492865;
        public static final int abc_action_menu_overflow_description = 2131492866;
        public static final int abc_action_mode_done = 2131492867;
        public static final int abc_activity_chooser_view_see_all = 2131492868;
        public static final int abc_activitychooserview_choose_application = 2131492869;
        public static final int abc_capital_off = 2131492870;
        public static final int abc_capital_on = 2131492871;
        public static final int abc_go_rate;
        public static final int abc_menu_alt_shortcut_label = 2131492873;
        public static final int abc_menu_ctrl_shortcut_label = 2131492874;
        public static final int abc_menu_delete_shortcut_label = 2131492875;
        public static final int abc_menu_enter_shortcut_label = 2131492876;
        public static final int abc_menu_function_shortcut_label = 2131492877;
        public static final int abc_menu_meta_shortcut_label = 2131492878;
        public static final int abc_menu_shift_shortcut_label = 2131492879;
        public static final int abc_menu_space_shortcut_label = 2131492880;
        public static final int abc_menu_sym_shortcut_label = 2131492881;
        public static final int abc_prepend_shortcut_label = 2131492882;
        public static final int abc_rate_desc = 2131492883;
        public static final int abc_search_hint = 2131492884;
        public static final int abc_searchview_description_clear = 2131492885;
        public static final int abc_searchview_description_query = 2131492886;
        public static final int abc_searchview_description_search = 2131492887;
        public static final int abc_searchview_description_submit = 2131492888;
        public static final int abc_searchview_description_voice = 2131492889;
        public static final int abc_shareactionprovider_share_with = 2131492890;
        public static final int abc_shareactionprovider_share_with_application = 2131492891;
        public static final int abc_toolbar_collapse_description = 2131492892;
        public static final int adjust = 2131492893;
        public static final int adjust_brightness;
        public static final int adjust_contrast;
        public static final int adjust_exposure;
        public static final int adjust_high;
        public static final int adjust_saturation;
        public static final int adjust_shadow;
        public static final int adjust_sharpen;
        public static final int adjust_white;
        public static final int agc_go_feedback;
        public static final int album = 2131492904;
        public static final int album_max_select_photo_tip;
        public static final int album_next = 2131492906;
        public static final int album_no_select_photo_tip;
        public static final int album_select_photo_tip = 2131492908;
        public static final int app_name;
        public static final int apply = 2131492910;
        public static final int bg = 2131492911;
        public static final int blur = 2131492912;
        public static final int border = 2131492913;
        public static final int collage = 2131492914;
        public static final int common_google_play_services_unknown_issue = 2131492923;
        public static final int crop = 2131492933;
        public static final int down = 2131492936;
        public static final int download = 2131492937;
        public static final int draw = 2131492938;
        public static final int edit = 2131492939;
        public static final int editor = 2131492940;
        public static final int effect = 2131492941;
        public static final int fail = 2131492942;
        public static final int filter = 2131492943;
        public static final int filter_group_none_name = 2131492944;
        public static final int fit = 2131492945;
        public static final int flip = 2131492946;
        public static final int frame = 2131492947;
        public static final int freestyle = 2131492948;
        public static final int full = 2131492949;
        public static final int glitch = 2131492951;
        public static final int graffiti_paint_size = 2131492956;
        public static final int inside = 2131492957;
        public static final int left = 2131492958;
        public static final int mirror = 2131492959;
        public static final int original = 2131492960;
        public static final int original_mode = 2131492961;
        public static final int pip = 2131492962;
        public static final int please_reselect_photo_tip = 2131492963;
        public static final int ratio = 2131492965;
        public static final int right = 2131492966;
        public static final int rotate_left = 2131492967;
        public static final int rotate_right = 2131492968;
        public static final int save = 2131492969;
        public static final int save_image_error_tip = 2131492970;
        public static final int search_menu_title = 2131492971;
        public static final int setting_feedback_app_name;
        public static final int setting_feedback_app_version;
        public static final int setting_feedback_no_email_found;
        public static final int setting_feedback_suggest_for;
        public static final int setting_feedback_system_version;
        public static final int setting_feedback_your_suggest;
        public static final int setting_no_app_store_tip;
        public static final int special_limited_offer = 2131492992;
        public static final int square = 2131492993;
        public static final int status_bar_notification_info_overflow = 2131492994;
        public static final int sticker = 2131492995;
        public static final int swap = 2131492996;
        public static final int template = 2131492997;
        public static final int text = 2131492998;
        public static final int ucrop_error_input_data_is_absent = 2131493002;
        public static final int ucrop_label_edit_photo = 2131493003;
        public static final int ucrop_label_original = 2131493004;
        public static final int ucrop_menu_crop = 2131493005;
        public static final int ucrop_mutate_exception_hint = 2131493006;
        public static final int up = 2131493007;
        public static final int vip_banner_des_bg = 2131493008;
        public static final int vip_banner_des_filter = 2131493009;
        public static final int vip_banner_des_fire = 2131493010;
        public static final int vip_banner_des_frame = 2131493011;
        public static final int vip_banner_des_glitch = 2131493012;
        public static final int vip_banner_des_pip = 2131493013;
        public static final int vip_banner_des_sketch = 2131493014;
        public static final int vip_banner_des_sticker = 2131493015;
        public static final int vip_connect_google_error;
        public static final int vip_des_access_all = 2131493017;
        public static final int vip_des_access_all_no_ad = 2131493018;
        public static final int vip_des_more_pip = 2131493019;
        public static final int vip_des_more_sticker = 2131493020;
        public static final int vip_des_no_ad = 2131493021;
        public static final int vip_des_premium_effect = 2131493022;
        public static final int vip_func_background = 2131493023;
        public static final int vip_func_collage = 2131493024;
        public static final int vip_func_droste = 2131493025;
        public static final int vip_func_filter = 2131493026;
        public static final int vip_func_frame = 2131493027;
        public static final int vip_func_glitch = 2131493028;
        public static final int vip_func_no_ad = 2131493029;
        public static final int vip_func_sketch = 2131493030;
        public static final int vip_func_sticker = 2131493031;
        public static final int vip_is_vip_tip = 2131493032;
        public static final int vip_one_time_purchase_price = 2131493033;
        public static final int vip_purchase_success_tip;
        public static final int vip_restore_success_is_not_vip_tip;
        public static final int vip_restore_success_is_vip_tip;
        public static final int vip_sub_new_user_describe;
        public static final int vip_sub_new_user_free;
        public static final int vip_sub_old_user_describe = 2131493039;
        public static final int vip_sub_old_user_free = 2131493040;
        public static final int vip_sub_price_3_free_try;
        public static final int vip_sub_price_7_free_try;
        public static final int vip_sub_price_month;
        public static final int vip_sub_price_week;
        public static final int vip_sub_price_year;
        public static final int zoom_in = 2131493046;
        public static final int zoom_out = 2131493047;

        // Assigned here so these ids are not compile-time constants
        static {
            abc_go_rate = 2131492872;
            adjust_brightness = 2131492894;
            adjust_contrast = 2131492895;
            adjust_exposure = 2131492896;
            adjust_high = 2131492897;
            adjust_saturation = 2131492898;
            adjust_shadow = 2131492899;
            adjust_sharpen = 2131492900;
            adjust_white = 2131492902;
            agc_go_feedback = 2131492903;
            album_max_select_photo_tip = 2131492905;
            album_no_select_photo_tip = 2131492907;
            app_name = 2131492909;
            setting_feedback_app_name = 2131492974;
            setting_feedback_app_version = 2131492975;
            setting_feedback_no_email_found = 2131492976;
            setting_feedback_suggest_for = 2131492977;
            setting_feedback_system_version = 2131492978;
            setting_feedback_your_suggest = 2131492979;
            setting_no_app_store_tip = 2131492980;
            vip_connect_google_error = 2131493016;
            vip_purchase_success_tip = 2131493034;
            vip_restore_success_is_not_vip_tip = 2131493035;
            vip_restore_success_is_vip_tip = 2131493036;
            vip_sub_new_user_describe = 2131493037;
            vip_sub_new_user_free = 2131493038;
            vip_sub_price_3_free_try = 2131493041;
            vip_sub_price_7_free_try = 2131493042;
            vip_sub_price_month = 2131493043;
            vip_sub_price_week = 2131493044;
            vip_sub_price_year = 2131493045;
        }
    }

    public static final class id {

        private id() {
        }

        public static final int btn_star_1 = com.fenlatec.effecteditor.R.id.btn_star_1;
        public static final int btn_star_2 = com.fenlatec.effecteditor.R.id.btn_star_2;
        public static final int btn_star_3 = com.fenlatec.effecteditor.R.id.btn_star_3;
        public static final int btn_star_4 = com.fenlatec.effecteditor.R.id.btn_star_4;
        public static final int btn_star_5 = com.fenlatec.effecteditor.R.id.btn_star_5;
        public static final int iv_rate = com.fenlatec.effecteditor.R.id.iv_rate;
        public static final int iv_rate_close = com.fenlatec.effecteditor.R.id.iv_rate_close;
        public static final int rate_hand = com.fenlatec.effecteditor.R.id.rate_hand;
        public static final int txt_rate = com.fenlatec.effecteditor.R.id.txt_rate;
        public static final int layout_count_indicator = com.fenlatec.effecteditor.R.id.layout_count_indicator;
        public static final int seek_bar = com.fenlatec.effecteditor.R.id.seek_bar;
        public static final int txt_count = com.fenlatec.effecteditor.R.id.txt_count;
        public static final int view_count_shadow = com.fenlatec.effecteditor.R.id.view_count_shadow;
        public static final int adjust_list = com.fenlatec.effecteditor.R.id.adjust_list;
        public static final int blur_list = com.fenlatec.effecteditor.R.id.blur_list;
        public static final int blur_type_list = com.fenlatec.effecteditor.R.id.blur_type_list;
        public static final int border_color_list = com.fenlatec.effecteditor.R.id.border_color_list;
        public static final int btn_add_photo = com.fenlatec.effecteditor.R.id.btn_add_photo;
        public static final int btn_close = com.fenlatec.effecteditor.R.id.btn_close;
        public static final int btn_confirm = com.fenlatec.effecteditor.R.id.btn_confirm;
        public static final int btn_contrast = com.fenlatec.effecteditor.R.id.btn_contrast;
        public static final int btn_crop = com.fenlatec.effecteditor.R.id.btn_crop;
        public static final int btn_filter = com.fenlatec.effecteditor.R.id.btn_filter;
        public static final int btn_flip = com.fenlatec.effecteditor.R.id.btn_flip;
        public static final int btn_gallery = com.fenlatec.effecteditor.R.id.btn_gallery;
        public static final int btn_glitch = com.fenlatec.effecteditor.R.id.btn_glitch;
        public static final int btn_mirror = com.fenlatec.effecteditor.R.id.btn_mirror;
        public static final int btn_rotate_left = com.fenlatec.effecteditor.R.id.btn_rotate_left;
        public static final int btn_rotate_right = com.fenlatec.effecteditor.R.id.btn_rotate_right;
        public static final int btn_swap = com.fenlatec.effecteditor.R.id.btn_swap;
        public static final int btn_translate_bottom = com.fenlatec.effecteditor.R.id.btn_translate_bottom;
        public static final int btn_translate_left = com.fenlatec.effecteditor.R.id.btn_translate_left;
        public static final int btn_translate_right = com.fenlatec.effecteditor.R.id.btn_translate_right;
        public static final int btn_translate_top = com.fenlatec.effecteditor.R.id.btn_translate_top;
        public static final int btn_zoom_in = com.fenlatec.effecteditor.R.id.btn_zoom_in;
        public static final int btn_zoom_out = com.fenlatec.effecteditor.R.id.btn_zoom_out;
        public static final int checked_view = com.fenlatec.effecteditor.R.id.checked_view;
        public static final int circle_dot = com.fenlatec.effecteditor.R.id.circle_dot;
        public static final int content_list = com.fenlatec.effecteditor.R.id.content_list;
        public static final int double_seekbar_adjust_progress = com.fenlatec.effecteditor.R.id.double_seekbar_adjust_progress;
        public static final int icon = com.fenlatec.effecteditor.R.id.icon;
        public static final int icon_container = com.fenlatec.effecteditor.R.id.icon_container;
        public static final int item_frame = com.fenlatec.effecteditor.R.id.item_frame;
        public static final int item_none = com.fenlatec.effecteditor.R.id.item_none;
        public static final int iv_indicator = com.fenlatec.effecteditor.R.id.iv_indicator;
        public static final int list_scale = com.fenlatec.effecteditor.R.id.list_scale;
        public static final int name = com.fenlatec.effecteditor.R.id.name;
        public static final int none_selected_view = com.fenlatec.effecteditor.R.id.none_selected_view;
        public static final int pager_bg = com.fenlatec.effecteditor.R.id.pager_bg;
        public static final int pager_bg_indicator = com.fenlatec.effecteditor.R.id.pager_bg_indicator;
        public static final int pager_indicator = com.fenlatec.effecteditor.R.id.pager_indicator;
        public static final int pager_sticker = com.fenlatec.effecteditor.R.id.pager_sticker;
        public static final int seekbar_adjust_progress = com.fenlatec.effecteditor.R.id.seekbar_adjust_progress;
        public static final int seekbar_change_blur_size = com.fenlatec.effecteditor.R.id.seekbar_change_blur_size;
        public static final int seekbar_change_border_width = com.fenlatec.effecteditor.R.id.seekbar_change_border_width;
        public static final int selected_view = com.fenlatec.effecteditor.R.id.selected_view;
        public static final int swap_photo_tip = com.fenlatec.effecteditor.R.id.swap_photo_tip;
        public static final int txt_blur_type_name = com.fenlatec.effecteditor.R.id.txt_blur_type_name;
        public static final int txt_group_name = com.fenlatec.effecteditor.R.id.txt_group_name;
        public static final int view_lock_flag = com.fenlatec.effecteditor.R.id.view_lock_flag;
        public static final int filter_list = com.fenlatec.effecteditor.R.id.filter_list;
        public static final int filter_group_list = com.fenlatec.effecteditor.R.id.filter_group_list;
        public static final int seekbar_filter_intensity = com.fenlatec.effecteditor.R.id.seekbar_filter_intensity;
        public static final int glitch_list = com.fenlatec.effecteditor.R.id.glitch_list;
        public static final int seekbar_glitch_intensity = com.fenlatec.effecteditor.R.id.seekbar_glitch_intensity;
        public static final int frame_list = com.fenlatec.effecteditor.R.id.frame_list;
        public static final int graffiti_color_list = com.fenlatec.effecteditor.R.id.graffiti_color_list;
        public static final int btn_back = com.fenlatec.effecteditor.R.id.btn_back;
        public static final int txt_title = com.fenlatec.effecteditor.R.id.txt_title;
        public static final int btn_album = com.fenlatec.effecteditor.R.id.btn_album;
        public static final int btn_start = com.fenlatec.effecteditor.R.id.btn_start;
        public static final int btn_clear = com.fenlatec.effecteditor.R.id.btn_clear;
        public static final int txt_select_photo_tip = com.fenlatec.effecteditor.R.id.txt_select_photo_tip;
        public static final int banner_container = com.fenlatec.effecteditor.R.id.banner_container;
        public static final int photo_list = com.fenlatec.effecteditor.R.id.photo_list;
        public static final int bucket_list = com.fenlatec.effecteditor.R.id.bucket_list;
        public static final int selected_photo_list = com.fenlatec.effecteditor.R.id.selected_photo_list;
        public static final int img_photo = com.fenlatec.effecteditor.R.id.img_photo;
        public static final int img_bucket_cover = com.fenlatec.effecteditor.R.id.img_bucket_cover;
        public static final int txt_bucket_name = com.fenlatec.effecteditor.R.id.txt_bucket_name;
        public static final int txt_bucket_count = com.fenlatec.effecteditor.R.id.txt_bucket_count;
        public static final int txt_select_order = com.fenlatec.effecteditor.R.id.txt_select_order;
        public static final int btn_delete = com.fenlatec.effecteditor.R.id.btn_delete;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int abc_rate_star_checked = com.fenlatec.effecteditor.R.drawable.abc_rate_star_checked;
        public static final int abc_rate_star_unchecked = com.fenlatec.effecteditor.R.drawable.abc_rate_star_unchecked;
        public static final int abc_none = com.fenlatec.effecteditor.R.drawable.abc_none;
        public static final int abc_ratio_full_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_full_n;
        public static final int abc_ratio_ins_1_1_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_ins_1_1_n;
        public static final int abc_ratio_ins_4_5_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_ins_4_5_n;
        public static final int abc_ratio_ins_story_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_ins_story_n;
        public static final int abc_ratio_poto_post_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_poto_post_n;
        public static final int abc_ratio_fb_post_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_fb_post_n;
        public static final int abc_ratio_twitter_post_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_twitter_post_n;
        public static final int abc_ratio_twitter_header_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_twitter_header_n;
        public static final int abc_ratio_youtube_conver_n = com.fenlatec.effecteditor.R.drawable.abc_ratio_youtube_conver_n;
    }

    public static final class color {

        private color() {
        }

        public static final int main_color_red = com.fenlatec.effecteditor.R.color.main_color_red;
        public static final int sticker_pager_bg_color = com.fenlatec.effecteditor.R.color.sticker_pager_bg_color;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int filter_icon_width = com.fenlatec.effecteditor.R.dimen.filter_icon_width;
        public static final int filter_icon_height = com.fenlatec.effecteditor.R.dimen.filter_icon_height;
    }

    public static final class style {

        private style() {
        }

        public static final int RateDialogTheme = com.fenlatec.effecteditor.R.style.RateDialogTheme;
    }

    private R() {
    }
}
