/*
 * Holds int constants for view identifiers, listed in name order with strictly rising values, so
 * no two constants share a value. They are static final ints set from literals, so Java inlines
 * them into code that reads them, and a changed value reaches that code only after it is
 * recompiled. Each name that also appears in ViewIdResources has the same value there; for
 * example, action_bar is 2131296311 and title is 2131296894 in both. Names such as
 * pref_content_frame, seekbar and switchWidget exist only here.
 */
package app.preferences;

/**
 * Constants which contain identifiers for views from the preferences
 * package.
 */
@SuppressWarnings("unused")
public final class PreferenceViewIds
{

    /**
     * This is one below the first accessibility_custom_action constant, and, like all
     * accessibility_ names, it has no counterpart in ViewIdResources.
     */
    public static final int accessibility_action_clickable_span = 2131296272;
    /**
     * The 32 custom action constants, with suffixes 0 to 31, run without gaps from 2131296273 to
     * 2131296304 in text order of their names. So _1 is followed by _10 through _19, and _2 is
     * only 2131296285; don't derive a value from the suffix arithmetically.
     */
    public static final int accessibility_custom_action_0 = 2131296273;
    public static final int accessibility_custom_action_1 = 2131296274;
    public static final int accessibility_custom_action_10 = 2131296275;
    public static final int accessibility_custom_action_11 = 2131296276;
    public static final int accessibility_custom_action_12 = 2131296277;
    public static final int accessibility_custom_action_13 = 2131296278;
    public static final int accessibility_custom_action_14 = 2131296279;
    public static final int accessibility_custom_action_15 = 2131296280;
    public static final int accessibility_custom_action_16 = 2131296281;
    public static final int accessibility_custom_action_17 = 2131296282;
    public static final int accessibility_custom_action_18 = 2131296283;
    public static final int accessibility_custom_action_19 = 2131296284;
    public static final int accessibility_custom_action_2 = 2131296285;
    public static final int accessibility_custom_action_20 = 2131296286;
    public static final int accessibility_custom_action_21 = 2131296287;
    public static final int accessibility_custom_action_22 = 2131296288;
    public static final int accessibility_custom_action_23 = 2131296289;
    public static final int accessibility_custom_action_24 = 2131296290;
    public static final int accessibility_custom_action_25 = 2131296291;
    public static final int accessibility_custom_action_26 = 2131296292;
    public static final int accessibility_custom_action_27 = 2131296293;
    public static final int accessibility_custom_action_28 = 2131296294;
    public static final int accessibility_custom_action_29 = 2131296295;
    public static final int accessibility_custom_action_3 = 2131296296;
    public static final int accessibility_custom_action_30 = 2131296297;
    public static final int accessibility_custom_action_31 = 2131296298;
    public static final int accessibility_custom_action_4 = 2131296299;
    public static final int accessibility_custom_action_5 = 2131296300;
    public static final int accessibility_custom_action_6 = 2131296301;
    public static final int accessibility_custom_action_7 = 2131296302;
    public static final int accessibility_custom_action_8 = 2131296303;
    public static final int accessibility_custom_action_9 = 2131296304;
    /**
     * The action_bar constants through action_divider run 2131296311 to 2131296320 without gaps.
     * The list then jumps to 2131296328 for action_image, so not every value in the range has a
     * name in this class.
     */
    public static final int action_bar = 2131296311;
    public static final int action_bar_activity_content = 2131296312;
    public static final int action_bar_container = 2131296313;
    public static final int action_bar_root = 2131296314;
    public static final int action_bar_spinner = 2131296315;
    public static final int action_bar_subtitle = 2131296316;
    public static final int action_bar_title = 2131296317;
    public static final int action_container = 2131296318;
    public static final int action_context_bar = 2131296319;
    public static final int action_divider = 2131296320;
    public static final int action_image = 2131296328;
    public static final int action_menu_divider = 2131296334;
    public static final int action_menu_presenter = 2131296335;
    public static final int action_mode_bar = 2131296336;
    public static final int action_mode_bar_stub = 2131296337;
    public static final int action_mode_close_button = 2131296338;
    public static final int action_text = 2131296351;
    public static final int actions = 2131296353;
    public static final int activity_chooser_view_content = 2131296354;
    public static final int add = 2131296357;
    public static final int alertTitle = 2131296362;
    public static final int async = 2131296380;
    public static final int blocking = 2131296398;
    public static final int bottom = 2131296399;
    public static final int buttonPanel = 2131296413;
    /**
     * checkbox and checked hold adjacent values, 2131296426 and 2131296427. checked, like off, on
     * and unchecked, has no counterpart in ViewIdResources.
     */
    public static final int checkbox = 2131296426;
    public static final int checked = 2131296427;
    public static final int chronometer = 2131296433;
    /**
     * content is 2131296446, one above ViewIdResources.container; neither of these names appears
     * in the other class.
     */
    public static final int content = 2131296446;
    public static final int contentPanel = 2131296449;
    public static final int custom = 2131296456;
    public static final int customPanel = 2131296457;
    public static final int decor_content_parent = 2131296463;
    public static final int default_activity_button = 2131296464;
    public static final int dialog_button = 2131296476;
    public static final int edit_query = 2131296503;
    public static final int end = 2131296505;
    public static final int expand_activities_button = 2131296514;
    public static final int expanded_menu = 2131296515;
    public static final int forever = 2131296535;
    public static final int group_divider = 2131296548;
    public static final int home = 2131296557;
    /**
     * icon, icon_frame and icon_group take three consecutive values, 2131296561 to 2131296563.
     * ViewIdResources lists only icon and icon_group, with the same two values.
     */
    public static final int icon = 2131296561;
    public static final int icon_frame = 2131296562;
    public static final int icon_group = 2131296563;
    public static final int image = 2131296568;
    public static final int info = 2131296572;
    public static final int italic = 2131296575;
    public static final int item_touch_helper_previous_elevation = 2131296601;
    public static final int left = 2131296606;
    public static final int line1 = 2131296611;
    public static final int line3 = 2131296612;
    public static final int listMode = 2131296615;
    public static final int list_item = 2131296616;
    public static final int master_switch_container = 2131296625;
    public static final int message = 2131296649;
    public static final int multiply = 2131296682;
    public static final int none = 2131296702;
    public static final int normal = 2131296703;
    public static final int notification_background = 2131296705;
    public static final int notification_main_column = 2131296706;
    public static final int notification_main_column_container = 2131296707;
    public static final int off = 2131296709;
    public static final int on = 2131296710;
    public static final int parentPanel = 2131296717;
    /**
     * These three take consecutive values, 2131296732 to 2131296734, and exist only in this class.
     */
    public static final int pref_content_frame = 2131296732;
    public static final int pref_master_switch_view = 2131296733;
    public static final int pref_separator = 2131296734;
    public static final int progress_circular = 2131296743;
    public static final int progress_horizontal = 2131296744;
    public static final int radio = 2131296747;
    /**
     * recycler_view is 2131296757, while ViewIdResources has recyclerView at 2131296756. The names
     * differ by an underscore and the values by one, so they are not interchangeable.
     */
    public static final int recycler_view = 2131296757;
    public static final int right = 2131296761;
    public static final int right_icon = 2131296763;
    public static final int right_side = 2131296764;
    public static final int screen = 2131296774;
    public static final int scrollIndicatorDown = 2131296776;
    public static final int scrollIndicatorUp = 2131296777;
    public static final int scrollView = 2131296778;
    /**
     * search_badge through search_voice_btn run 2131296784 to 2131296793 without gaps.
     * ViewIdResources has the same ten names with the same values.
     */
    public static final int search_badge = 2131296784;
    public static final int search_bar = 2131296785;
    public static final int search_button = 2131296786;
    public static final int search_close_btn = 2131296787;
    public static final int search_edit_frame = 2131296788;
    public static final int search_go_btn = 2131296789;
    public static final int search_mag_icon = 2131296790;
    public static final int search_plate = 2131296791;
    public static final int search_src_text = 2131296792;
    public static final int search_voice_btn = 2131296793;
    /**
     * seekbar and seekbar_value fill 2131296794 and 2131296795, the two values that
     * ViewIdResources leaves unnamed between search_voice_btn and select_dialog_listview.
     */
    public static final int seekbar = 2131296794;
    public static final int seekbar_value = 2131296795;
    public static final int select_dialog_listview = 2131296796;
    public static final int shortcut = 2131296808;
    public static final int spacer = 2131296822;
    public static final int spinner = 2131296824;
    public static final int split_action_bar = 2131296826;
    public static final int src_atop = 2131296832;
    public static final int src_in = 2131296833;
    public static final int src_over = 2131296834;
    public static final int start = 2131296837;
    public static final int submenuarrow = 2131296847;
    public static final int submit_area = 2131296848;
    /**
     * switchWidget exists only in this class.
     */
    public static final int switchWidget = 2131296855;
    public static final int tabMode = 2131296856;
    /**
     * The tag_ constants span 2131296857 to 2131296868, with gaps at 2131296861 to 2131296863 and
     * at 2131296865. Only tag_transition_group also appears in ViewIdResources.
     */
    public static final int tag_accessibility_actions = 2131296857;
    public static final int tag_accessibility_clickable_spans = 2131296858;
    public static final int tag_accessibility_heading = 2131296859;
    public static final int tag_accessibility_pane_title = 2131296860;
    public static final int tag_screen_reader_focusable = 2131296864;
    public static final int tag_transition_group = 2131296866;
    public static final int tag_unhandled_key_event_manager = 2131296867;
    public static final int tag_unhandled_key_listeners = 2131296868;
    public static final int text = 2131296875;
    public static final int text2 = 2131296876;
    public static final int textSpacerNoButtons = 2131296878;
    public static final int textSpacerNoTitle = 2131296879;
    public static final int time = 2131296893;
    public static final int title = 2131296894;
    public static final int titleDividerNoCustom = 2131296895;
    public static final int title_template = 2131296897;
    public static final int top = 2131296903;
    public static final int topPanel = 2131296905;
    public static final int unchecked = 2131296919;
    public static final int uniform = 2131296920;
    public static final int up = 2131296922;
    /**
     * wrap_content holds the largest value in this class and equals ViewIdResources.wrap_content.
     */
    public static final int wrap_content = 2131296943;

}
