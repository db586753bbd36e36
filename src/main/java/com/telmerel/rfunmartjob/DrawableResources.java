package com.telmerel.rfunmartjob;

public final class DrawableResources {
    public static final int back_main_black = 2131492864;
    public static final int back_main_white = 2131492865;
    public static final int btn_back_white = 2131492866;
    public static final int btn_to = 2131492867;
    public static final int cha = 2131492868;
    public static final int dialog_games_bg = 2131492871;
    public static final int fcm_float_bg = 2131492873;
    public static final int fcm_float_bg0 = 2131492874;
    public static final int fcm_float_bg1 = 2131492875;
    public static final int fcm_float_btn = 2131492876;
    public static final int fcm_float_close = 2131492877;
    public static final int fcm_float_setting = 2131492878;
    public static final int fcm_float_setting1 = 2131492879;
    public static final int game_more = 2131492881;
    public static final int home_bg = 2131492883;
    public static final int ic_launcher = 2131492886;
    public static final int ic_launcher_round = 2131492889;
    public static final int icon = 2131492890;
    public static final int left_bottom = 2131492891;
    public static final int left_top = 2131492892;
    public static final int lock_bg = 2131492893;
    public static final int lock_more = 2131492894;
    public static final int lock_quanping = 2131492895;
    public static final int lock_refresh = 2131492896;
    public static final int notify_play = 2131492897;
    public static final int right_bottom = 2131492898;
    public static final int right_top = 2131492899;
    public static final int setting = 2131492900;
    public static final int unlock_bg = 2131492902;
    public static final int unlock_bg_shu = 2131492903;
    public static final int unlock_bt = 2131492904;
    public static final int vppp = 2131492905;
}
