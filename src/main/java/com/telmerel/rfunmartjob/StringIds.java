/*
 * Assigns each string entry name a fixed int id, kept as static constants so code can refer to an
 * entry by name instead of by number. Ids rise by one as names go up in character-code order, with
 * a few values skipped, so no two names share an id. All fields except two are compile-time
 * constants that callers inline. app_name and slide_up are set in the static block at the end, so
 * their values are read from this class once it has been initialised.
 */
package com.telmerel.rfunmartjob;

/**
 * final only stops subclassing. The class holds no instance state, so all use goes through its
 * static fields.
 */
public final class StringIds {
    /**
     * The first id is 2131623936 and each following name adds one, so an id follows from its
     * position. For example, abc_toolbar_collapse_description is 27th in order and gets 2131623936
     * + 26 = 2131623962.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    /**
     * This name sorts before abc_activitychooserview_choose_application because '_' (code 95) is
     * lower than 'c' (code 99), which is why it gets the smaller id.
     */
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    /**
     * abc_capital_off comes before abc_capital_on because 'f' is lower than 'n' at the first
     * differing character.
     */
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_menu_alt_shortcut_label = 2131623944;
    public static final int abc_menu_ctrl_shortcut_label = 2131623945;
    public static final int abc_menu_delete_shortcut_label = 2131623946;
    public static final int abc_menu_enter_shortcut_label = 2131623947;
    public static final int abc_menu_function_shortcut_label = 2131623948;
    public static final int abc_menu_meta_shortcut_label = 2131623949;
    public static final int abc_menu_shift_shortcut_label = 2131623950;
    public static final int abc_menu_space_shortcut_label = 2131623951;
    public static final int abc_menu_sym_shortcut_label = 2131623952;
    public static final int abc_prepend_shortcut_label = 2131623953;
    public static final int abc_search_hint = 2131623954;
    public static final int abc_searchview_description_clear = 2131623955;
    public static final int abc_searchview_description_query = 2131623956;
    public static final int abc_searchview_description_search = 2131623957;
    public static final int abc_searchview_description_submit = 2131623958;
    public static final int abc_searchview_description_voice = 2131623959;
    public static final int abc_shareactionprovider_share_with = 2131623960;
    public static final int abc_shareactionprovider_share_with_application = 2131623961;
    public static final int abc_toolbar_collapse_description = 2131623962;
    /**
     * Names without the abc_ prefix carry straight on from that group, continuing the count at
     * 2131623963.
     */
    public static final int ad_attribution = 2131623963;
    public static final int address = 2131623964;
    public static final int age = 2131623965;
    public static final int agree_right = 2131623966;
    public static final int agree_to = 2131623967;
    public static final int album = 2131623968;
    public static final int all = 2131623969;
    public static final int all_game = 2131623970;
    public static final int already_receiver = 2131623971;
    /**
     * and takes 2131623972. The next value, 2131623973, is not written on its own line but in the
     * static block for app_name, which keeps the run unbroken.
     */
    public static final int and = 2131623972;
    /**
     * Declared without an initializer, so this is not a compile-time constant. Other classes read
     * the field at run time instead of inlining the number, and the static block must assign it
     * exactly once or the class does not compile.
     */
    public static final int app_name;
    /**
     * 2131623974 is followed directly by 2131623977 on the next line, so 2131623975 and 2131623976
     * belong to no name here.
     */
    public static final int appbar_scrolling_view_behavior = 2131623974;
    public static final int bottom_sheet_behavior = 2131623977;
    public static final int camera = 2131623978;
    public static final int categories = 2131623979;
    public static final int change_password = 2131623980;
    public static final int character_counter_content_description = 2131623981;
    public static final int character_counter_pattern = 2131623982;
    public static final int code_refresh = 2131623983;
    public static final int code_wrong = 2131623984;
    /**
     * The com_facebook_ entries run unbroken from 2131623985 to 2131624007. com_ sorts before
     * common_ because '_' (95) is below 'm' (109).
     */
    public static final int com_facebook_device_auth_instructions = 2131623985;
    public static final int com_facebook_image_download_unknown_error = 2131623986;
    public static final int com_facebook_internet_permission_error_message = 2131623987;
    public static final int com_facebook_internet_permission_error_title = 2131623988;
    public static final int com_facebook_like_button_liked = 2131623989;
    public static final int com_facebook_like_button_not_liked = 2131623990;
    public static final int com_facebook_loading = 2131623991;
    public static final int com_facebook_loginview_cancel_action = 2131623992;
    public static final int com_facebook_loginview_log_in_button = 2131623993;
    public static final int com_facebook_loginview_log_in_button_continue = 2131623994;
    public static final int com_facebook_loginview_log_in_button_long = 2131623995;
    public static final int com_facebook_loginview_log_out_action = 2131623996;
    public static final int com_facebook_loginview_log_out_button = 2131623997;
    public static final int com_facebook_loginview_logged_in_as = 2131623998;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131623999;
    public static final int com_facebook_send_button_text = 2131624000;
    public static final int com_facebook_share_button_text = 2131624001;
    public static final int com_facebook_smart_device_instructions = 2131624002;
    public static final int com_facebook_smart_device_instructions_or = 2131624003;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131624004;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131624005;
    public static final int com_facebook_smart_login_confirmation_title = 2131624006;
    public static final int com_facebook_tooltip_default = 2131624007;
    /**
     * The common_google_play_services_ entries continue without gaps from 2131624008 to
     * 2131624022. update_title sorts before updating_text because 'e' is below 'i'.
     */
    public static final int common_google_play_services_enable_button = 2131624008;
    public static final int common_google_play_services_enable_text = 2131624009;
    public static final int common_google_play_services_enable_title = 2131624010;
    public static final int common_google_play_services_install_button = 2131624011;
    public static final int common_google_play_services_install_text = 2131624012;
    public static final int common_google_play_services_install_title = 2131624013;
    public static final int common_google_play_services_notification_channel_name = 2131624014;
    public static final int common_google_play_services_notification_ticker = 2131624015;
    public static final int common_google_play_services_unknown_issue = 2131624016;
    public static final int common_google_play_services_unsupported_text = 2131624017;
    public static final int common_google_play_services_update_button = 2131624018;
    public static final int common_google_play_services_update_text = 2131624019;
    public static final int common_google_play_services_update_title = 2131624020;
    public static final int common_google_play_services_updating_text = 2131624021;
    public static final int common_google_play_services_wear_update_text = 2131624022;
    public static final int common_open_on_phone = 2131624023;
    public static final int common_signin_button_text = 2131624024;
    public static final int common_signin_button_text_long = 2131624025;
    /**
     * completed_task follows the common_ names because 'm' is below 'p' at the fourth character.
     */
    public static final int completed_task = 2131624026;
    public static final int contact_1 = 2131624027;
    public static final int contact_2 = 2131624028;
    public static final int contact_app = 2131624029;
    public static final int contact_help = 2131624030;
    public static final int contact_order = 2131624031;
    public static final int contact_suggest = 2131624032;
    public static final int contact_us = 2131624033;
    public static final int coupon = 2131624034;
    public static final int coupon_commodity = 2131624035;
    public static final int coupon_use = 2131624036;
    public static final int create_account = 2131624037;
    public static final int create_you_account = 2131624038;
    public static final int default_notification_channel_id = 2131624039;
    public static final int default_sort = 2131624040;
    /**
     * 2131624041 is skipped after default_sort. detemine and determine are two separate names with
     * ids 2131624042 and 2131624043, so code that uses one does not reach the entry of the other.
     */
    public static final int detemine = 2131624042;
    public static final int determine = 2131624043;
    public static final int dollar = 2131624044;
    public static final int down_to_refresh = 2131624045;
    public static final int enter_code = 2131624046;
    public static final int exit = 2131624047;
    /**
     * The exo_ entries run from 2131624048 to 2131624084 without gaps. exit sorts just before them
     * because 'i' is below 'o'.
     */
    public static final int exo_controls_fastforward_description = 2131624048;
    public static final int exo_controls_fullscreen_description = 2131624049;
    public static final int exo_controls_next_description = 2131624050;
    public static final int exo_controls_pause_description = 2131624051;
    public static final int exo_controls_play_description = 2131624052;
    public static final int exo_controls_previous_description = 2131624053;
    public static final int exo_controls_repeat_all_description = 2131624054;
    public static final int exo_controls_repeat_off_description = 2131624055;
    public static final int exo_controls_repeat_one_description = 2131624056;
    public static final int exo_controls_rewind_description = 2131624057;
    public static final int exo_controls_shuffle_description = 2131624058;
    public static final int exo_controls_stop_description = 2131624059;
    public static final int exo_controls_vr_description = 2131624060;
    public static final int exo_download_completed = 2131624061;
    public static final int exo_download_description = 2131624062;
    public static final int exo_download_downloading = 2131624063;
    public static final int exo_download_failed = 2131624064;
    public static final int exo_download_notification_channel_name = 2131624065;
    public static final int exo_download_removing = 2131624066;
    public static final int exo_item_list = 2131624067;
    public static final int exo_track_bitrate = 2131624068;
    public static final int exo_track_mono = 2131624069;
    public static final int exo_track_resolution = 2131624070;
    public static final int exo_track_role_alternate = 2131624071;
    public static final int exo_track_role_closed_captions = 2131624072;
    public static final int exo_track_role_commentary = 2131624073;
    public static final int exo_track_role_supplementary = 2131624074;
    public static final int exo_track_selection_auto = 2131624075;
    public static final int exo_track_selection_none = 2131624076;
    public static final int exo_track_selection_title_audio = 2131624077;
    public static final int exo_track_selection_title_text = 2131624078;
    public static final int exo_track_selection_title_video = 2131624079;
    public static final int exo_track_stereo = 2131624080;
    public static final int exo_track_surround = 2131624081;
    public static final int exo_track_surround_5_point_1 = 2131624082;
    public static final int exo_track_surround_7_point_1 = 2131624083;
    public static final int exo_track_unknown = 2131624084;
    public static final int fab_transformation_scrim_behavior = 2131624085;
    public static final int fab_transformation_sheet_behavior = 2131624086;
    /**
     * fab_ names sort before facebook_app_id because 'b' is below 'c' at the third character.
     */
    public static final int facebook_app_id = 2131624087;
    public static final int fcm_fallback_notification_channel_label = 2131624088;
    public static final int fcm_float_text = 2131624089;
    public static final int female = 2131624090;
    /**
     * 2131624091 is skipped between female (2131624090) and this entry.
     */
    public static final int forgot_pwd = 2131624092;
    public static final int fragment_game_title = 2131624093;
    public static final int full = 2131624094;
    public static final int game_list = 2131624095;
    public static final int games = 2131624096;
    /**
     * 2131624097 is skipped after games. games itself follows game_list because '_' (95) is below
     * 's' (115).
     */
    public static final int go_login = 2131624098;
    /**
     * guide_1 starts at 2131624103, so the four values 2131624099 through 2131624102 after
     * go_login are unused.
     */
    public static final int guide_1 = 2131624103;
    public static final int guide_2 = 2131624104;
    /**
     * guide_21 follows guide_2 only because it is a longer name with the same prefix. The digits
     * in a name affect its id only through this character order.
     */
    public static final int guide_21 = 2131624105;
    public static final int guide_31 = 2131624106;
    public static final int have_an_account = 2131624107;
    public static final int head_pic = 2131624108;
    public static final int help = 2131624109;
    public static final int help_1 = 2131624110;
    public static final int help_2 = 2131624111;
    public static final int help_2_1 = 2131624112;
    public static final int help_3 = 2131624113;
    /**
     * help_31 sorts before help_3_1 because '1' (49) is below '_' (95). This gives help_3 =
     * 2131624113, help_31 = 2131624114, help_31_1 = 2131624115 and help_3_1 = 2131624116.
     */
    public static final int help_31 = 2131624114;
    public static final int help_31_1 = 2131624115;
    public static final int help_3_1 = 2131624116;
    public static final int help_3_1_1 = 2131624117;
    public static final int help_3_1_2 = 2131624118;
    public static final int help_3_1_3 = 2131624119;
    public static final int help_3_2 = 2131624120;
    public static final int help_3_2_1 = 2131624121;
    public static final int help_3_2_2 = 2131624122;
    public static final int help_3_2_3 = 2131624123;
    public static final int help_3_2_4 = 2131624124;
    public static final int help_3_2_5 = 2131624125;
    public static final int help_3_2_6 = 2131624126;
    public static final int help_3_2_7 = 2131624127;
    public static final int help_3_3 = 2131624128;
    public static final int help_3_3_1 = 2131624129;
    public static final int help_3_4 = 2131624130;
    public static final int help_3_4_1 = 2131624131;
    public static final int help_3_4_2 = 2131624132;
    public static final int help_3_4_3 = 2131624133;
    public static final int help_4_1 = 2131624134;
    public static final int help_4_2 = 2131624135;
    public static final int help_4_3 = 2131624136;
    /**
     * help_center comes after the help_4_ names because '4' (52) is below 'c' (99).
     */
    public static final int help_center = 2131624137;
    public static final int help_dou = 2131624138;
    public static final int help_ju = 2131624139;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624140;
    public static final int home = 2131624141;
    public static final int home_add_collection = 2131624142;
    public static final int home_collection = 2131624143;
    public static final int home_game = 2131624144;
    public static final int home_message = 2131624145;
    public static final int home_title = 2131624146;
    public static final int home_tool = 2131624147;
    public static final int hot_commodity = 2131624148;
    public static final int hot_commodity_seeall = 2131624149;
    public static final int hot_game = 2131624150;
    public static final int hot_game_title = 2131624151;
    public static final int input_email_code = 2131624152;
    public static final int login_accept = 2131624153;
    public static final int login_address = 2131624154;
    public static final int login_login = 2131624155;
    public static final int login_or_register = 2131624156;
    public static final int login_password = 2131624157;
    public static final int login_point = 2131624158;
    public static final int login_register = 2131624159;
    public static final int login_title = 2131624160;
    public static final int male = 2131624161;
    public static final int member_name = 2131624162;
    public static final int message = 2131624163;
    public static final int modify_avatar = 2131624164;
    public static final int money = 2131624165;
    public static final int money_down = 2131624166;
    public static final int money_up = 2131624167;
    /**
     * mtrl_chip_close_icon_content_description follows money_up because 'o' is below 't' at the
     * second character.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131624168;
    public static final int my_completed = 2131624169;
    public static final int my_coupon_recent = 2131624170;
    public static final int my_evaluate = 2131624171;
    public static final int my_game = 2131624172;
    public static final int my_payment = 2131624173;
    public static final int my_rfun = 2131624174;
    /**
     * my_rfun_order_10 precedes my_rfun_overage because 'r' is below 'v'. The trailing number does
     * not change its place.
     */
    public static final int my_rfun_order_10 = 2131624175;
    public static final int my_rfun_overage = 2131624176;
    public static final int myorder = 2131624177;
    public static final int myrfun = 2131624178;
    public static final int myrfun_coupon = 2131624179;
    /**
     * Expired sorts before unused and used because uppercase 'E' (69) is below any lowercase
     * letter, so letter case affects the order and the ids.
     */
    public static final int myrfun_coupon_Expired = 2131624180;
    public static final int myrfun_coupon_unused = 2131624181;
    public static final int myrfun_coupon_used = 2131624182;
    public static final int new_pwd = 2131624183;
    public static final int new_pwd_to = 2131624184;
    public static final int new_task = 2131624185;
    public static final int no_sex = 2131624186;
    public static final int password = 2131624187;
    public static final int password_confirm = 2131624188;
    public static final int password_formart = 2131624189;
    public static final int password_show = 2131624190;
    public static final int password_toggle_content_description = 2131624191;
    public static final int path_password_eye = 2131624192;
    public static final int path_password_eye_mask_strike_through = 2131624193;
    public static final int path_password_eye_mask_visible = 2131624194;
    public static final int path_password_strike_through = 2131624195;
    public static final int play = 2131624196;
    public static final int please_accept = 2131624197;
    /**
     * For the same reason, please_enter_Email (2131624198) comes before please_enter_code, since
     * 'E' (69) is below 'c' (99).
     */
    public static final int please_enter_Email = 2131624198;
    public static final int please_enter_code = 2131624199;
    public static final int please_enter_pwd = 2131624200;
    public static final int please_enter_pwd_same = 2131624201;
    public static final int please_enter_username = 2131624202;
    public static final int please_enter_valid_pwd = 2131624203;
    public static final int please_enter_you_username = 2131624204;
    public static final int please_login = 2131624205;
    public static final int please_refresh = 2131624206;
    public static final int please_select_birthday = 2131624207;
    public static final int please_select_sex = 2131624208;
    public static final int privacy = 2131624209;
    /**
     * 2131624210 is skipped between privacy (2131624209) and qa.
     */
    public static final int qa = 2131624211;
    /**
     * qa_data1 precedes qa_data_a because '1' (49) is below '_' (95).
     */
    public static final int qa_data1 = 2131624212;
    public static final int qa_data_a = 2131624213;
    public static final int qa_data_a1 = 2131624214;
    public static final int qa_data_a2 = 2131624215;
    public static final int qa_data_a3 = 2131624216;
    public static final int qa_data_a4 = 2131624217;
    public static final int qa_data_a5 = 2131624218;
    public static final int qa_data_a6 = 2131624219;
    public static final int qa_data_a7 = 2131624220;
    public static final int qa_data_a8 = 2131624221;
    public static final int qa_data_q = 2131624222;
    public static final int qa_data_q1 = 2131624223;
    public static final int qa_data_q2 = 2131624224;
    public static final int qa_data_q3 = 2131624225;
    public static final int qa_data_q4 = 2131624226;
    public static final int qa_data_q5 = 2131624227;
    public static final int qa_data_q6 = 2131624228;
    public static final int qa_data_q7 = 2131624229;
    public static final int qa_data_q8 = 2131624230;
    public static final int random_lock = 2131624231;
    public static final int rate_us = 2131624232;
    public static final int received_task = 2131624233;
    public static final int register_failure = 2131624234;
    public static final int registered_token = 2131624235;
    public static final int release_refresh = 2131624236;
    public static final int remote_game = 2131624237;
    public static final int remote_start = 2131624238;
    /**
     * s1 to s7 take 2131624239 to 2131624245 and sort ahead of search_menu_title, because digits
     * (48 to 57) are below letters.
     */
    public static final int s1 = 2131624239;
    public static final int s2 = 2131624240;
    public static final int s3 = 2131624241;
    public static final int s4 = 2131624242;
    public static final int s5 = 2131624243;
    public static final int s6 = 2131624244;
    public static final int s7 = 2131624245;
    public static final int search_menu_title = 2131624246;
    public static final int send_code = 2131624247;
    public static final int setting = 2131624248;
    public static final int setting_add_icon = 2131624249;
    public static final int setting_clear_cache = 2131624250;
    /**
     * setting_clear_webCache follows setting_clear_cache because 'w' is above 'c'.
     */
    public static final int setting_clear_webCache = 2131624251;
    public static final int setting_float = 2131624252;
    public static final int setting_game_lock = 2131624253;
    public static final int setting_lock = 2131624254;
    public static final int setting_off = 2131624255;
    public static final int setting_on = 2131624256;
    public static final int setting_privacy = 2131624257;
    public static final int setting_terms = 2131624258;
    public static final int sex = 2131624259;
    public static final int shop = 2131624260;
    /**
     * Like app_name, this is a blank final assigned in the static block, so its value is read at
     * run time rather than inlined.
     */
    public static final int slide_up;
    public static final int sort = 2131624262;
    public static final int status_bar_notification_info_overflow = 2131624263;
    public static final int suggestion_game = 2131624264;
    public static final int task_coupon = 2131624265;
    public static final int task_description = 2131624266;
    public static final int task_detail = 2131624267;
    public static final int task_games = 2131624268;
    public static final int task_receiver = 2131624269;
    public static final int task_time = 2131624270;
    public static final int task_use_range = 2131624271;
    public static final int terms = 2131624272;
    public static final int time = 2131624273;
    public static final int time_down = 2131624274;
    public static final int time_up = 2131624275;
    /**
     * use_conditions precedes usercenter because '_' (95) is below 'r' (114).
     */
    public static final int use_conditions = 2131624276;
    public static final int usercenter = 2131624277;
    public static final int username = 2131624278;
    /**
     * This is the highest id, 2131624279. Every id here lies between 2131623936 and 2131624279,
     * below Integer.MAX_VALUE (2,147,483,647), so all of them are positive.
     */
    public static final int username_formart = 2131624279;

    static {
        // Runs once when the class is initialised, and each blank final above must be assigned
        // exactly once here. Reading either field from another class triggers this initialisation
        // first, so callers see the assigned value. 2131623973 fills the slot between and
        // (2131623972) and appbar_scrolling_view_behavior (2131623974).
        app_name = 2131623973;
        // 2131624261 keeps the run unbroken between shop (2131624260) and sort (2131624262).
        slide_up = 2131624261;
    }
}
