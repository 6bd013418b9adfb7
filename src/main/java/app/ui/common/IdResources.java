/*
 * Holds named int constants, one per field, laid out like DrawableResources. Most are compile-time
 * constants set at declaration; dot, spring_dot and worm_dot are blank finals set in the static
 * initializer. Values rise in declaration order with gaps, so each is distinct within the class
 * and none can be derived from another.
 */
package app.ui.common;

public final class IdResources {
    /**
     * Constant initializers are inlined into reading classes at compile time, so a changed value
     * reaches a caller only after that caller is recompiled.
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
    /**
     * The sequence jumps here from 2131296320 to 2131296328, one of many gaps, so a field's value
     * cannot be computed from its place in the list.
     */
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
    public static final int checkbox = 2131296426;
    public static final int chronometer = 2131296433;
    public static final int content = 2131296446;
    public static final int contentPanel = 2131296449;
    public static final int custom = 2131296456;
    public static final int customPanel = 2131296457;
    public static final int decor_content_parent = 2131296463;
    public static final int default_activity_button = 2131296464;
    /**
     * Blank final assigned in the static block: it is not a constant expression, so it is read
     * from this class at run time and cannot serve as a switch case label.
     */
    public static final int dot;
    public static final int edit_query = 2131296503;
    public static final int end = 2131296505;
    public static final int expand_activities_button = 2131296514;
    public static final int expanded_menu = 2131296515;
    public static final int forever = 2131296535;
    public static final int group_divider = 2131296548;
    public static final int home = 2131296557;
    public static final int icon = 2131296561;
    public static final int icon_group = 2131296563;
    public static final int image = 2131296568;
    public static final int info = 2131296572;
    public static final int italic = 2131296575;
    public static final int left = 2131296606;
    public static final int line1 = 2131296611;
    /**
     * line3 directly follows line1 in value (2131296611, 2131296612); no field named line2 is
     * declared.
     */
    public static final int line3 = 2131296612;
    public static final int listMode = 2131296615;
    public static final int list_item = 2131296616;
    public static final int message = 2131296649;
    public static final int multiply = 2131296682;
    public static final int none = 2131296702;
    public static final int normal = 2131296703;
    public static final int notification_background = 2131296705;
    public static final int notification_main_column = 2131296706;
    public static final int notification_main_column_container = 2131296707;
    public static final int parentPanel = 2131296717;
    public static final int progress_circular = 2131296743;
    public static final int progress_horizontal = 2131296744;
    public static final int radio = 2131296747;
    public static final int right = 2131296761;
    public static final int right_icon = 2131296763;
    public static final int right_side = 2131296764;
    public static final int screen = 2131296774;
    public static final int scrollIndicatorDown = 2131296776;
    public static final int scrollIndicatorUp = 2131296777;
    public static final int scrollView = 2131296778;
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
    public static final int spacer = 2131296822;
    public static final int split_action_bar = 2131296826;
    /**
     * Same blank-final pattern as dot; its value 2131296830 falls between split_action_bar and
     * src_atop, which keeps the ascending order.
     */
    public static final int spring_dot;
    public static final int src_atop = 2131296832;
    public static final int src_in = 2131296833;
    public static final int src_over = 2131296834;
    public static final int start = 2131296837;
    public static final int submenuarrow = 2131296847;
    public static final int submit_area = 2131296848;
    public static final int tabMode = 2131296856;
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
    public static final int uniform = 2131296920;
    public static final int up = 2131296922;
    /**
     * Also set in the static block; 2131296941 lies between up (2131296922) and wrap_content
     * (2131296943).
     */
    public static final int worm_dot;
    public static final int wrap_content = 2131296943;

    static {
        // Executed once during class initialization, which the first read of dot, spring_dot or
        // worm_dot triggers, so callers see the assigned values. Every value here is above
        // DrawableResources' highest value (2131230962), so a value from one class never equals
        // one from the other.
        dot = 2131296485;
        spring_dot = 2131296830;
        worm_dot = 2131296941;
    }
}
