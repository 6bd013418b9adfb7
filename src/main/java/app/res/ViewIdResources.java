/*
 * Holds int constants for view identifiers, listed in name order with strictly rising values from
 * 2131296307 for action0 to 2131296943 for wrap_content, so no two share a value. They are static
 * final ints set from literals, so Java inlines them into code that reads them, and a changed
 * value takes effect there only after recompiling. Names shared with PreferenceViewIds carry equal
 * values in both classes. The two classes differ in which names they include; for instance, this
 * one has recyclerView where the other has recycler_view.
 */
package app.res;

/**
 * Constants which contain identifiers for views.
 */
@SuppressWarnings("unused")
public final class ViewIdResources
{

    /**
     * action0 is the lowest value here and has no counterpart in PreferenceViewIds. That class
     * starts lower, at 2131296272, with accessibility_ entries this class does not have.
     */
    public static final int action0 = 2131296307;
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
    /**
     * auto is one above async. It, center, container and coordinator exist only in this class.
     */
    public static final int auto = 2131296381;
    public static final int blocking = 2131296398;
    public static final int bottom = 2131296399;
    public static final int buttonPanel = 2131296413;
    public static final int cancel_action = 2131296416;
    public static final int center = 2131296421;
    public static final int checkbox = 2131296426;
    public static final int chronometer = 2131296433;
    public static final int container = 2131296445;
    public static final int contentPanel = 2131296449;
    public static final int coordinator = 2131296452;
    public static final int custom = 2131296456;
    public static final int customPanel = 2131296457;
    public static final int decor_content_parent = 2131296463;
    public static final int default_activity_button = 2131296464;
    /**
     * The five design_ constants take consecutive values, 2131296471 to 2131296475.
     */
    public static final int design_bottom_sheet = 2131296471;
    public static final int design_menu_item_action_area = 2131296472;
    public static final int design_menu_item_action_area_stub = 2131296473;
    public static final int design_menu_item_text = 2131296474;
    public static final int design_navigation_view = 2131296475;
    public static final int edit_query = 2131296503;
    public static final int end = 2131296505;
    public static final int end_padder = 2131296507;
    public static final int expand_activities_button = 2131296514;
    public static final int expanded_menu = 2131296515;
    public static final int fakeShadow = 2131296518;
    public static final int fill = 2131296521;
    public static final int fixed = 2131296526;
    public static final int forever = 2131296535;
    public static final int ghost_view = 2131296539;
    public static final int home = 2131296557;
    public static final int icon = 2131296561;
    public static final int icon_group = 2131296563;
    public static final int image = 2131296568;
    public static final int imageView = 2131296569;
    public static final int info = 2131296572;
    public static final int italic = 2131296575;
    public static final int item_touch_helper_previous_elevation = 2131296601;
    public static final int left = 2131296606;
    public static final int line1 = 2131296611;
    public static final int line3 = 2131296612;
    public static final int listMode = 2131296615;
    public static final int list_item = 2131296616;
    public static final int masked = 2131296624;
    public static final int media_actions = 2131296647;
    public static final int message = 2131296649;
    public static final int mini = 2131296651;
    public static final int multiply = 2131296682;
    public static final int navigation_header_container = 2131296695;
    public static final int none = 2131296702;
    public static final int normal = 2131296703;
    public static final int notification_background = 2131296705;
    public static final int notification_main_column = 2131296706;
    public static final int notification_main_column_container = 2131296707;
    public static final int parallax = 2131296715;
    public static final int parentPanel = 2131296717;
    public static final int parent_matrix = 2131296719;
    public static final int pin = 2131296725;
    public static final int progress_circular = 2131296743;
    public static final int progress_horizontal = 2131296744;
    public static final int radio = 2131296747;
    /**
     * recyclerView is one below PreferenceViewIds.recycler_view. These are separate constants with
     * different names and values.
     */
    public static final int recyclerView = 2131296756;
    public static final int right = 2131296761;
    public static final int right_icon = 2131296763;
    public static final int right_side = 2131296764;
    public static final int save_non_transition_alpha = 2131296769;
    public static final int screen = 2131296774;
    public static final int scrollIndicatorDown = 2131296776;
    public static final int scrollIndicatorUp = 2131296777;
    public static final int scrollView = 2131296778;
    public static final int scrollable = 2131296779;
    /**
     * search_badge through search_voice_btn run 2131296784 to 2131296793 without gaps. The list
     * then skips to select_dialog_listview at 2131296796, leaving two values that this class does
     * not name.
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
    public static final int select_dialog_listview = 2131296796;
    public static final int shortcut = 2131296808;
    /**
     * snackbar_action and snackbar_text take the consecutive values 2131296817 and 2131296818.
     */
    public static final int snackbar_action = 2131296817;
    public static final int snackbar_text = 2131296818;
    public static final int spacer = 2131296822;
    public static final int split_action_bar = 2131296826;
    public static final int src_atop = 2131296832;
    public static final int src_in = 2131296833;
    public static final int src_over = 2131296834;
    public static final int start = 2131296837;
    public static final int status_bar_latest_event_content = 2131296844;
    public static final int submenuarrow = 2131296847;
    public static final int submit_area = 2131296848;
    /**
     * tabMode and tag_transition_group hold the same values as in PreferenceViewIds, 2131296856
     * and 2131296866. The other tag_ names between them exist only there.
     */
    public static final int tabMode = 2131296856;
    public static final int tag_transition_group = 2131296866;
    public static final int text = 2131296875;
    public static final int text2 = 2131296876;
    public static final int textSpacerNoButtons = 2131296878;
    public static final int textSpacerNoTitle = 2131296879;
    public static final int textView = 2131296882;
    public static final int textinput_counter = 2131296886;
    public static final int textinput_error = 2131296887;
    public static final int time = 2131296893;
    public static final int title = 2131296894;
    public static final int titleDividerNoCustom = 2131296895;
    public static final int titleTextView = 2131296896;
    public static final int title_template = 2131296897;
    public static final int top = 2131296903;
    public static final int topPanel = 2131296905;
    public static final int touch_outside = 2131296908;
    /**
     * The transition_ constants run 2131296911 to 2131296915 without gaps, in name order from
     * current_scene to transform.
     */
    public static final int transition_current_scene = 2131296911;
    public static final int transition_layout_save = 2131296912;
    public static final int transition_position = 2131296913;
    public static final int transition_scene_layoutid_cache = 2131296914;
    public static final int transition_transform = 2131296915;
    public static final int uniform = 2131296920;
    public static final int up = 2131296922;
    public static final int view_offset_helper = 2131296927;
    public static final int visible = 2131296932;
    /**
     * wrap_content holds the highest value here and matches PreferenceViewIds.wrap_content.
     */
    public static final int wrap_content = 2131296943;

}
