package com.fenlatec.effecteditor.photoedit.libcommon;

/**
 * 布局资源文件
 */
public final class R$layout {

    private R$layout() {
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
