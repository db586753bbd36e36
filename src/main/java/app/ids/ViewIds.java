/*
 * Collects integer identifiers under fixed names so other code can name them instead of repeating
 * raw integers. Most fields are compile-time constants set in place; eighteen ad-related fields
 * are blank finals filled in by the static initializer when the class loads. Listed in name order,
 * the values also rise from first to last, with occasional gaps.
 */
package app.ids;

/**
 * Holds only static constants and is final, so it cannot be subclassed; with no declared
 * constructor the compiler supplies a public default one, though an instance carries no state of
 * its own.
 */
public final class ViewIds {
    /**
     * Entries are ordered by name as text, not by numeric suffix, and the values follow that
     * order: accessibility_custom_action_1 is 2131230728, then _10 through _19 take 2131230729 to
     * 2131230738 before _2 gets 2131230739.
     */
    public static final int accessibility_action_clickable_span = 2131230726;
    public static final int accessibility_custom_action_0 = 2131230727;
    public static final int accessibility_custom_action_1 = 2131230728;
    public static final int accessibility_custom_action_10 = 2131230729;
    public static final int accessibility_custom_action_11 = 2131230730;
    public static final int accessibility_custom_action_12 = 2131230731;
    public static final int accessibility_custom_action_13 = 2131230732;
    public static final int accessibility_custom_action_14 = 2131230733;
    public static final int accessibility_custom_action_15 = 2131230734;
    public static final int accessibility_custom_action_16 = 2131230735;
    public static final int accessibility_custom_action_17 = 2131230736;
    public static final int accessibility_custom_action_18 = 2131230737;
    public static final int accessibility_custom_action_19 = 2131230738;
    public static final int accessibility_custom_action_2 = 2131230739;
    public static final int accessibility_custom_action_20 = 2131230740;
    public static final int accessibility_custom_action_21 = 2131230741;
    public static final int accessibility_custom_action_22 = 2131230742;
    public static final int accessibility_custom_action_23 = 2131230743;
    public static final int accessibility_custom_action_24 = 2131230744;
    public static final int accessibility_custom_action_25 = 2131230745;
    public static final int accessibility_custom_action_26 = 2131230746;
    public static final int accessibility_custom_action_27 = 2131230747;
    public static final int accessibility_custom_action_28 = 2131230748;
    public static final int accessibility_custom_action_29 = 2131230749;
    public static final int accessibility_custom_action_3 = 2131230750;
    public static final int accessibility_custom_action_30 = 2131230751;
    public static final int accessibility_custom_action_31 = 2131230752;
    public static final int accessibility_custom_action_4 = 2131230753;
    public static final int accessibility_custom_action_5 = 2131230754;
    public static final int accessibility_custom_action_6 = 2131230755;
    public static final int accessibility_custom_action_7 = 2131230756;
    public static final int accessibility_custom_action_8 = 2131230757;
    public static final int accessibility_custom_action_9 = 2131230758;
    /**
     * From the first accessibility entry through ad_advertiser at 2131230779, each value is one
     * more than the line before, so no number in that range is skipped.
     */
    public static final int action0 = 2131230759;
    public static final int action_bar = 2131230760;
    public static final int action_bar_activity_content = 2131230761;
    public static final int action_bar_container = 2131230762;
    public static final int action_bar_root = 2131230763;
    public static final int action_bar_spinner = 2131230764;
    public static final int action_bar_subtitle = 2131230765;
    public static final int action_bar_title = 2131230766;
    public static final int action_container = 2131230767;
    public static final int action_context_bar = 2131230768;
    public static final int action_divider = 2131230769;
    public static final int action_image = 2131230770;
    public static final int action_menu_divider = 2131230771;
    public static final int action_menu_presenter = 2131230772;
    public static final int action_mode_bar = 2131230773;
    public static final int action_mode_bar_stub = 2131230774;
    public static final int action_mode_close_button = 2131230775;
    public static final int action_text = 2131230776;
    public static final int actions = 2131230777;
    public static final int activity_chooser_view_content = 2131230778;
    /**
     * ad_advertiser at 2131230779 and ad_price at 2131230795 bracket the blank finals below; the
     * static initializer fills the numbers between them except 2131230785 to 2131230789, and
     * places ad_title at 2131230798 between ad_store and add.
     */
    public static final int ad_advertiser = 2131230779;
    /**
     * A blank final with no initializer here: Java requires it to be assigned exactly once in a
     * static initializer, and because it is not a constant expression, other classes read it at
     * run time instead of copying the number in at compile time.
     */
    public static final int ad_app_icon;
    public static final int ad_body;
    public static final int ad_call_to;
    /**
     * Because these blank finals are not constant variables, they cannot serve as case labels in a
     * switch statement; code comparing against them has to use equality checks instead.
     */
    public static final int ad_call_to_action;
    public static final int ad_choices_container;
    public static final int ad_cover_image;
    public static final int ad_headline;
    public static final int ad_icon;
    public static final int ad_image;
    public static final int ad_media;
    /**
     * Fields given a literal value, such as this one, are compile-time constants that the compiler
     * copies into each class that reads them, so a changed value only reaches those callers once
     * they are recompiled.
     */
    public static final int ad_price = 2131230795;
    public static final int ad_stars = 2131230796;
    public static final int ad_store = 2131230797;
    public static final int ad_title;
    public static final int add = 2131230799;
    public static final int adjust_height = 2131230800;
    public static final int adjust_width = 2131230801;
    public static final int alertTitle = 2131230802;
    /**
     * Numbering gaps appear from here on, for example 2131230803 is absent between alertTitle and
     * always, so neighbouring lines do not imply neighbouring values.
     */
    public static final int always = 2131230804;
    public static final int async = 2131230805;
    public static final int auto = 2131230806;
    public static final int blocking = 2131230809;
    public static final int bottom = 2131230810;
    public static final int browser_actions_header_text = 2131230812;
    public static final int browser_actions_menu_item_icon = 2131230813;
    public static final int browser_actions_menu_item_text = 2131230814;
    public static final int browser_actions_menu_items = 2131230815;
    public static final int browser_actions_menu_view = 2131230816;
    public static final int buttonPanel = 2131230818;
    public static final int cancel_action = 2131230819;
    public static final int checkbox = 2131230826;
    public static final int checked = 2131230827;
    public static final int chronometer = 2131230828;
    public static final int content = 2131230839;
    public static final int contentPanel = 2131230840;
    public static final int custom = 2131230842;
    public static final int customPanel = 2131230843;
    public static final int dark = 2131230844;
    public static final int decor_content_parent = 2131230846;
    public static final int default_activity_button = 2131230847;
    public static final int dialog_button = 2131230854;
    public static final int edit_query = 2131230858;
    public static final int end = 2131230859;
    public static final int end_padder = 2131230860;
    /**
     * The exo_ entries occupy the unbroken run 2131230865 to 2131230888, one per name in
     * alphabetical order.
     */
    public static final int exo_ad_overlay = 2131230865;
    public static final int exo_artwork = 2131230866;
    public static final int exo_buffering = 2131230867;
    public static final int exo_content_frame = 2131230868;
    public static final int exo_controller = 2131230869;
    public static final int exo_controller_placeholder = 2131230870;
    public static final int exo_duration = 2131230871;
    public static final int exo_error_message = 2131230872;
    public static final int exo_ffwd = 2131230873;
    public static final int exo_next = 2131230874;
    public static final int exo_overlay = 2131230875;
    public static final int exo_pause = 2131230876;
    public static final int exo_play = 2131230877;
    public static final int exo_position = 2131230878;
    public static final int exo_prev = 2131230879;
    public static final int exo_progress = 2131230880;
    public static final int exo_progress_placeholder = 2131230881;
    public static final int exo_repeat_toggle = 2131230882;
    public static final int exo_rew = 2131230883;
    public static final int exo_shuffle = 2131230884;
    public static final int exo_shutter = 2131230885;
    public static final int exo_subtitles = 2131230886;
    public static final int exo_track_selection_view = 2131230887;
    public static final int exo_vr = 2131230888;
    public static final int expand_activities_button = 2131230889;
    public static final int expanded_menu = 2131230890;
    public static final int fill = 2131230891;
    public static final int fit = 2131230895;
    public static final int fixed_height = 2131230897;
    public static final int fixed_width = 2131230898;
    public static final int forever = 2131230900;
    public static final int group_divider = 2131230905;
    /**
     * The height_ names sort as text, so height_250 and height_280 come before height_50 and
     * height_90, and their values 2131230908 to 2131230911 follow that same text order.
     */
    public static final int height_250 = 2131230908;
    public static final int height_280 = 2131230909;
    public static final int height_50 = 2131230910;
    public static final int height_90 = 2131230911;
    public static final int home = 2131230912;
    public static final int icon = 2131230915;
    public static final int icon_group = 2131230916;
    public static final int icon_only = 2131230917;
    public static final int image = 2131230919;
    public static final int info = 2131230920;
    public static final int italic = 2131230923;
    public static final int item_touch_helper_previous_elevation = 2131230931;
    /**
     * layout_bottom at 2131230966 follows item_touch_helper_previous_elevation at 2131230931, the
     * largest step between neighbouring entries, so the thirty-four numbers between them appear
     * nowhere in the class.
     */
    public static final int layout_bottom = 2131230966;
    public static final int left = 2131230968;
    public static final int light = 2131230969;
    public static final int line1 = 2131230970;
    public static final int line3 = 2131230971;
    public static final int listMode = 2131230972;
    public static final int list_item = 2131230973;
    public static final int match_view = 2131230994;
    public static final int media_actions = 2131230995;
    public static final int message = 2131230996;
    public static final int multiply = 2131231001;
    /**
     * Another group of blank finals; the static initializer gives the native_ad_ fields 2131231002
     * to 2131231007, fitting them between multiply at 2131231001 and native_banner_ad_container at
     * 2131231008.
     */
    public static final int native_ad_body;
    public static final int native_ad_call_to_action;
    public static final int native_ad_media;
    public static final int native_ad_social_context;
    public static final int native_ad_sponsored_label;
    public static final int native_ad_title;
    public static final int native_banner_ad_container = 2131231008;
    /**
     * native_icon_view receives 2131231009 in the static initializer, so it sits between
     * native_banner_ad_container and never, whose values are 2131231008 and 2131231011.
     */
    public static final int native_icon_view;
    public static final int never = 2131231011;
    public static final int none = 2131231012;
    public static final int normal = 2131231013;
    public static final int notification_background = 2131231014;
    public static final int notification_main_column = 2131231015;
    public static final int notification_main_column_container = 2131231016;
    public static final int off = 2131231017;
    public static final int on = 2131231018;
    public static final int parentPanel = 2131231027;
    public static final int progress_circular = 2131231033;
    public static final int progress_horizontal = 2131231034;
    public static final int radio = 2131231036;
    public static final int right = 2131231037;
    public static final int right_icon = 2131231038;
    public static final int right_side = 2131231039;
    public static final int screen = 2131231057;
    public static final int scrollIndicatorDown = 2131231059;
    public static final int scrollIndicatorUp = 2131231060;
    public static final int scrollView = 2131231061;
    /**
     * The search_ entries run consecutively from 2131231063 to 2131231072, followed directly by
     * select_dialog_listview at 2131231073.
     */
    public static final int search_badge = 2131231063;
    public static final int search_bar = 2131231064;
    public static final int search_button = 2131231065;
    public static final int search_close_btn = 2131231066;
    public static final int search_edit_frame = 2131231067;
    public static final int search_go_btn = 2131231068;
    public static final int search_mag_icon = 2131231069;
    public static final int search_plate = 2131231070;
    public static final int search_src_text = 2131231071;
    public static final int search_voice_btn = 2131231072;
    public static final int select_dialog_listview = 2131231073;
    public static final int shortcut = 2131231075;
    public static final int spacer = 2131231088;
    public static final int spherical_view = 2131231089;
    public static final int split_action_bar = 2131231090;
    public static final int sponsored_image = 2131231091;
    public static final int src_atop = 2131231094;
    public static final int src_in = 2131231095;
    public static final int src_over = 2131231096;
    public static final int standard = 2131231097;
    public static final int start = 2131231098;
    public static final int status_bar_latest_event_content = 2131231099;
    public static final int submenuarrow = 2131231101;
    public static final int submit_area = 2131231102;
    public static final int surface_view = 2131231103;
    public static final int tabMode = 2131231104;
    /**
     * The tag_ entries hold 2131231105 to 2131231112 without a break; since values strictly rise
     * through the class, each name maps to a distinct value.
     */
    public static final int tag_accessibility_actions = 2131231105;
    public static final int tag_accessibility_clickable_spans = 2131231106;
    public static final int tag_accessibility_heading = 2131231107;
    public static final int tag_accessibility_pane_title = 2131231108;
    public static final int tag_screen_reader_focusable = 2131231109;
    public static final int tag_transition_group = 2131231110;
    public static final int tag_unhandled_key_event_manager = 2131231111;
    public static final int tag_unhandled_key_listeners = 2131231112;
    public static final int text = 2131231114;
    public static final int text2 = 2131231115;
    public static final int textSpacerNoButtons = 2131231116;
    public static final int textSpacerNoTitle = 2131231117;
    public static final int texture_view = 2131231123;
    public static final int time = 2131231124;
    public static final int title = 2131231126;
    public static final int titleDividerNoCustom = 2131231127;
    public static final int title_template = 2131231128;
    public static final int top = 2131231129;
    public static final int topPanel = 2131231130;
    /**
     * unchecked jumps to 2131231149 from topPanel's 2131231130, leaving eighteen numbers between
     * them unassigned in this class.
     */
    public static final int unchecked = 2131231149;
    public static final int uniform = 2131231150;
    public static final int up = 2131231153;
    public static final int when_playing = 2131231160;
    public static final int wide = 2131231161;
    public static final int wrap_content = 2131231164;
    /**
     * zoom holds 2131231165, the largest value in the class, since alphabetical order puts it last
     * and values rise with that order.
     */
    public static final int zoom = 2131231165;

    static {
        // Runs once when the class is initialised, before any of these fields can be read from
        // outside; each assignment sets one of the eighteen blank finals, and removing or
        // duplicating any line would stop the class compiling.
        ad_app_icon = 2131230780;
        ad_body = 2131230781;
        ad_call_to = 2131230782;
        ad_call_to_action = 2131230783;
        ad_choices_container = 2131230784;
        // ad_cover_image jumps to 2131230790 after ad_choices_container at 2131230784, leaving
        // 2131230785 to 2131230789 unassigned in this class.
        ad_cover_image = 2131230790;
        ad_headline = 2131230791;
        ad_icon = 2131230792;
        ad_image = 2131230793;
        ad_media = 2131230794;
        ad_title = 2131230798;
        // These six values are consecutive, one per native_ad_ name in alphabetical order, from
        // body at 2131231002 to title at 2131231007.
        native_ad_body = 2131231002;
        native_ad_call_to_action = 2131231003;
        native_ad_media = 2131231004;
        native_ad_social_context = 2131231005;
        native_ad_sponsored_label = 2131231006;
        native_ad_title = 2131231007;
        native_icon_view = 2131231009;
    }
}
