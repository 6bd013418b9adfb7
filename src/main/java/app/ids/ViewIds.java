/*
 * Defines a flat table of named int identifiers: one public static final constant per name, with
 * no methods and no instance state. Values start at 2131296256 for ALT and rise by one from field
 * to field, ending at 2131296947 for zero_corner_chip, so the 692 names map to 692 distinct
 * numbers. Each field is a compile-time constant, so any code that names one gets the literal
 * number copied in when that code is compiled rather than reading it from this class at run time.
 * A value therefore follows from a field's position in the list and nothing else, and inserting a
 * field shifts the number of every field after it.
 */
package app.ids;

/**
 * Being final, the class cannot be subclassed, so no other type can add or hide names under it. It
 * declares no constructor, so Java supplies a public no-argument one, and an instance would carry
 * no state: read the fields through the class name. Because every field is a constant variable,
 * reading one does not trigger initialization of this class.
 */
public final class ViewIds {
    /**
     * ALT holds the lowest value in the table, and every other value equals 2131296256 plus the
     * field's position counted from zero. For example, TOP_START is position 13, which gives
     * 2131296269. These are constant expressions, so they are valid as switch case labels. Because
     * no two fields share a value, two of them can sit in the same switch without a
     * duplicate-label compile error.
     */
    public static final int ALT = 2131296256;

    /**
     * BOTTOM_END and BOTTOM_START are adjacent, 2131296257 and 2131296258. They have nothing to do
     * with the lower-case bottom further down: Java names are case-sensitive, so each is its own
     * field with its own number.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int CTRL = 2131296259;

    public static final int FUNCTION = 2131296260;

    public static final int META = 2131296261;

    public static final int NO_DEBUG = 2131296262;

    public static final int SHIFT = 2131296263;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold three consecutive values, 2131296264 to
     * 2131296266. Code that needs one of them must name that field. Any numeric pattern among them
     * depends only on where they sit in this list.
     */
    public static final int SHOW_ALL = 2131296264;

    public static final int SHOW_PATH = 2131296265;

    public static final int SHOW_PROGRESS = 2131296266;

    public static final int SYM = 2131296267;

    public static final int TOP_END = 2131296268;

    /**
     * TOP_START closes the run of upper-case names at 2131296269. The next field, aboutFragment,
     * continues directly at 2131296270, so the upper-case and lower-case names share one unbroken
     * numbering with no gap to mark the change.
     */
    public static final int TOP_START = 2131296269;

    public static final int aboutFragment = 2131296270;

    public static final int accelerate = 2131296271;

    public static final int accessibility_action_clickable_span = 2131296272;

    /**
     * accessibility_custom_action_0 through accessibility_custom_action_31 are 32 fields spanning
     * 2131296273 to 2131296304. They are laid out in text order of their names, not numeric order
     * of their suffixes: _0, _1, _10, _11 and so on, with _2 only after _19. So action N is not
     * the _0 value plus N, and each one has to be referenced by its own field.
     */
    public static final int accessibility_custom_action_0 = 2131296273;

    public static final int accessibility_custom_action_1 = 2131296274;

    /**
     * accessibility_custom_action_10 is 2131296275, which is exactly the _0 value plus 2. A loop
     * that computed "base plus N" for N = 2 would land on this field instead of on
     * accessibility_custom_action_2.
     */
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

    /**
     * accessibility_custom_action_2 is 2131296285, placed right after _19 at 2131296284. It is
     * twelve above _0, not two, which is the concrete case that breaks offset arithmetic across
     * this run.
     */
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

    /**
     * The _9 field holds the highest value of the run, 2131296304, not _31, which is 2131296298.
     * Code that takes the smallest and largest values of this run as bounds must use _0 and _9.
     */
    public static final int accessibility_custom_action_9 = 2131296304;

    /**
     * accountActivity is 2131296305. The four action_..._to_accountActivity fields further down
     * (2131296339, 2131296343, 2131296348 and 2131296352) each have their own number. A name that
     * contains another field's name never shares that field's value here.
     */
    public static final int accountActivity = 2131296305;

    public static final int accountNameTextView = 2131296306;

    public static final int action0 = 2131296307;

    /**
     * actionDown, actionDownUp and actionUp are three consecutive values, 2131296308 to
     * 2131296310. They are separate from the underscore-named action_ fields that follow, which
     * start at action_bar with 2131296311.
     */
    public static final int actionDown = 2131296308;

    public static final int actionDownUp = 2131296309;

    public static final int actionUp = 2131296310;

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

    public static final int action_edit = 2131296321;

    public static final int action_fullscreen = 2131296322;

    /**
     * action_global_alertsFragment through action_global_topFragment occupy five consecutive
     * values, 2131296323 to 2131296327. The fields whose names they embed sit far away:
     * alertsFragment is 2131296363 and topFragment is 2131296904. So the two kinds of field cannot
     * be converted into each other by arithmetic.
     */
    public static final int action_global_alertsFragment = 2131296323;

    public static final int action_global_liveCounterFragment = 2131296324;

    public static final int action_global_menuFragment = 2131296325;

    public static final int action_global_startFragment = 2131296326;

    public static final int action_global_topFragment = 2131296327;

    public static final int action_image = 2131296328;

    /**
     * This field is 2131296329, while fullscreenActivity is 2131296538 and liveCounterFragment is
     * 2131296617. Nothing links its value to theirs beyond the text of the names.
     */
    public static final int action_liveCounterFragment_to_fullscreenActivity = 2131296329;

    /**
     * The four action_menuFragment_to_ fields run from 2131296330 to 2131296333. The next value,
     * 2131296334, belongs to action_menu_divider, so the run cannot be extended in place without
     * renumbering every field after it.
     */
    public static final int action_menuFragment_to_aboutFragment = 2131296330;

    public static final int action_menuFragment_to_premiumFragment = 2131296331;

    public static final int action_menuFragment_to_recentFragment = 2131296332;

    public static final int action_menuFragment_to_settingsFragment = 2131296333;

    public static final int action_menu_divider = 2131296334;

    public static final int action_menu_presenter = 2131296335;

    public static final int action_mode_bar = 2131296336;

    public static final int action_mode_bar_stub = 2131296337;

    public static final int action_mode_close_button = 2131296338;

    /**
     * This is the first of four fields whose names end in _to_accountActivity. They are
     * 2131296339, 2131296343, 2131296348 and 2131296352, with unrelated fields in between, so they
     * form neither a block nor a fixed stride.
     */
    public static final int action_recentFragment_to_accountActivity = 2131296339;

    public static final int action_save = 2131296340;

    public static final int action_save_account = 2131296341;

    public static final int action_search = 2131296342;

    public static final int action_searchFragment_to_accountActivity = 2131296343;

    public static final int action_share = 2131296344;

    /**
     * action_sort, action_sort_followers and action_sort_manual hold 2131296345, 2131296346 and
     * 2131296347. Code that tells sort choices apart must compare against these exact fields,
     * since the plain action_sort value differs from both variants.
     */
    public static final int action_sort = 2131296345;

    public static final int action_sort_followers = 2131296346;

    public static final int action_sort_manual = 2131296347;

    public static final int action_startFragment_to_accountActivity = 2131296348;

    public static final int action_startFragment_to_editAccountsFragment = 2131296349;

    public static final int action_startFragment_to_searchFragment = 2131296350;

    public static final int action_text = 2131296351;

    public static final int action_topFragment_to_accountActivity = 2131296352;

    public static final int actions = 2131296353;

    public static final int activity_chooser_view_content = 2131296354;

    public static final int adView = 2131296355;

    public static final int adViewContainer = 2131296356;

    /**
     * add is 2131296357, and addAlertButtonContainer and addAlertIconImageView follow at
     * 2131296358 and 2131296359. Sharing a prefix gives them neighbouring numbers but no shared
     * value.
     */
    public static final int add = 2131296357;

    public static final int addAlertButtonContainer = 2131296358;

    public static final int addAlertIconImageView = 2131296359;

    public static final int adjust_height = 2131296360;

    public static final int adjust_width = 2131296361;

    public static final int alertTitle = 2131296362;

    public static final int alertsFragment = 2131296363;

    public static final int aligned = 2131296364;

    public static final int all = 2131296365;

    public static final int allStates = 2131296366;

    public static final int alphabet = 2131296367;

    public static final int always = 2131296368;

    public static final int animateToEnd = 2131296369;

    public static final int animateToStart = 2131296370;

    public static final int antiClockwise = 2131296371;

    public static final int anticipate = 2131296372;

    public static final int any = 2131296373;

    public static final int appCompatImageView = 2131296374;

    public static final int appInfoContainer = 2131296375;

    public static final int appNameTextView = 2131296376;

    public static final int appVersionTextView = 2131296377;

    public static final int arc = 2131296378;

    public static final int asConfigured = 2131296379;

    public static final int async = 2131296380;

    public static final int auto = 2131296381;

    public static final int autoComplete = 2131296382;

    public static final int autoCompleteToEnd = 2131296383;

    public static final int autoCompleteToStart = 2131296384;

    public static final int avatar = 2131296385;

    public static final int avatarContainer = 2131296386;

    public static final int avatarImageView = 2131296387;

    public static final int backButton = 2131296388;

    public static final int backgroundImageView = 2131296389;

    public static final int bar = 2131296390;

    public static final int barrier = 2131296391;

    public static final int baseline = 2131296392;

    public static final int beginOnFirstDraw = 2131296393;

    public static final int beginning = 2131296394;

    public static final int bestChoice = 2131296395;

    public static final int biographyHeadingTextView = 2131296396;

    public static final int biographyTextView = 2131296397;

    public static final int blocking = 2131296398;

    /**
     * bottom is 2131296399, distinct from the upper-case BOTTOM_END and BOTTOM_START near the top.
     * Likewise top, at 2131296903, is separate from TOP_END and TOP_START.
     */
    public static final int bottom = 2131296399;

    public static final int bottomLine = 2131296400;

    public static final int bottom_to_top = 2131296401;

    public static final int bounce = 2131296402;

    public static final int bounceBoth = 2131296403;

    public static final int bounceEnd = 2131296404;

    public static final int bounceStart = 2131296405;

    public static final int browser_actions_header_text = 2131296406;

    public static final int browser_actions_menu_item_icon = 2131296407;

    public static final int browser_actions_menu_item_text = 2131296408;

    public static final int browser_actions_menu_items = 2131296409;

    public static final int browser_actions_menu_view = 2131296410;

    public static final int buildTextView = 2131296411;

    public static final int button = 2131296412;

    public static final int buttonPanel = 2131296413;

    public static final int cache_measures = 2131296414;

    public static final int cancelButton = 2131296415;

    public static final int cancel_action = 2131296416;

    /**
     * cancel_button is 2131296417. It sits two above cancelButton (2131296415) and one above
     * cancel_action (2131296416). The camel-case and underscore spellings are different fields, so
     * substituting one for the other picks a different number.
     */
    public static final int cancel_button = 2131296417;

    public static final int card = 2131296418;

    public static final int cardView = 2131296419;

    public static final int carryVelocity = 2131296420;

    public static final int center = 2131296421;

    public static final int center_horizontal = 2131296422;

    public static final int center_vertical = 2131296423;

    public static final int chain = 2131296424;

    public static final int chains = 2131296425;

    public static final int checkbox = 2131296426;

    public static final int checked = 2131296427;

    public static final int chip = 2131296428;

    /**
     * chip1, chip2 and chip3 are 2131296429 to 2131296431, directly after chip at 2131296428. Here
     * the chip value plus N does equal chipN, but only because of where the fields are placed. The
     * next value, 2131296432, is chip_group, so a chip4 could not be added there without shifting
     * later values.
     */
    public static final int chip1 = 2131296429;

    public static final int chip2 = 2131296430;

    public static final int chip3 = 2131296431;

    public static final int chip_group = 2131296432;

    public static final int chronometer = 2131296433;

    public static final int circle_center = 2131296434;

    public static final int clearButton = 2131296435;

    public static final int clear_text = 2131296436;

    public static final int clip_horizontal = 2131296437;

    public static final int clip_vertical = 2131296438;

    public static final int clockwise = 2131296439;

    public static final int closest = 2131296440;

    public static final int collapseActionView = 2131296441;

    public static final int compress = 2131296442;

    public static final int confirm_button = 2131296443;

    public static final int constraint = 2131296444;

    public static final int container = 2131296445;

    public static final int content = 2131296446;

    public static final int contentContainer = 2131296447;

    public static final int contentGroup = 2131296448;

    public static final int contentPanel = 2131296449;

    public static final int contiguous = 2131296450;

    public static final int continuousVelocity = 2131296451;

    public static final int coordinator = 2131296452;

    public static final int cos = 2131296453;

    public static final int counterclockwise = 2131296454;

    public static final int currentState = 2131296455;

    public static final int custom = 2131296456;

    public static final int customPanel = 2131296457;

    public static final int cut = 2131296458;

    public static final int dark = 2131296459;

    public static final int date_picker_actions = 2131296460;

    public static final int decelerate = 2131296461;

    public static final int decelerateAndComplete = 2131296462;

    public static final int decor_content_parent = 2131296463;

    public static final int default_activity_button = 2131296464;

    public static final int deleteButton = 2131296465;

    public static final int deltaRelative = 2131296466;

    public static final int dependency_ordering = 2131296467;

    public static final int description = 2131296468;

    public static final int descriptionCardView = 2131296469;

    /**
     * descriptionTextView is 2131296470, two above descriptionCardView and three above
     * description. Fields with a shared stem are not spaced in any fixed way.
     */
    public static final int descriptionTextView = 2131296470;

    public static final int design_bottom_sheet = 2131296471;

    public static final int design_menu_item_action_area = 2131296472;

    public static final int design_menu_item_action_area_stub = 2131296473;

    public static final int design_menu_item_text = 2131296474;

    public static final int design_navigation_view = 2131296475;

    public static final int dialog_button = 2131296476;

    public static final int dimensions = 2131296477;

    public static final int direct = 2131296478;

    public static final int disableHome = 2131296479;

    public static final int disableIntraAutoTransition = 2131296480;

    public static final int disablePostScroll = 2131296481;

    public static final int disableScroll = 2131296482;

    public static final int disclaimerTextView = 2131296483;

    public static final int disjoint = 2131296484;

    public static final int dot = 2131296485;

    public static final int down = 2131296486;

    public static final int dragAnticlockwise = 2131296487;

    public static final int dragClockwise = 2131296488;

    public static final int dragDown = 2131296489;

    public static final int dragEnd = 2131296490;

    public static final int dragLeft = 2131296491;

    public static final int dragRight = 2131296492;

    public static final int dragStart = 2131296493;

    public static final int dragUp = 2131296494;

    public static final int dropdown_menu = 2131296495;

    public static final int easeIn = 2131296496;

    public static final int easeInOut = 2131296497;

    public static final int easeOut = 2131296498;

    public static final int east = 2131296499;

    public static final int editAccountsFragment = 2131296500;

    public static final int editButtonContainer = 2131296501;

    public static final int editImageView = 2131296502;

    public static final int edit_query = 2131296503;

    public static final int elastic = 2131296504;

    /**
     * end is 2131296505 and start is 2131296837. endToStart (2131296506) and startToEnd
     * (2131296840) do not mirror each other numerically, so one cannot be derived from the other.
     */
    public static final int end = 2131296505;

    public static final int endToStart = 2131296506;

    public static final int end_padder = 2131296507;

    public static final int enterAlways = 2131296508;

    public static final int enterAlwaysCollapsed = 2131296509;

    public static final int errorGroup = 2131296510;

    public static final int errorTextView = 2131296511;

    /**
     * exitFullscreenImageView is 2131296512, which is 256 above ALT, so it is the field at
     * position 256. That is one quick way to check the "base plus position" rule at a point well
     * inside the list.
     */
    public static final int exitFullscreenImageView = 2131296512;

    public static final int exitUntilCollapsed = 2131296513;

    public static final int expand_activities_button = 2131296514;

    public static final int expanded_menu = 2131296515;

    public static final int facebookItem = 2131296516;

    public static final int fade = 2131296517;

    public static final int fakeShadow = 2131296518;

    public static final int fastadapter_item = 2131296519;

    /**
     * fastadapter_item and fastadapter_item_adapter are adjacent at 2131296519 and 2131296520.
     * Despite the shared prefix they are two independent values.
     */
    public static final int fastadapter_item_adapter = 2131296520;

    public static final int fill = 2131296521;

    public static final int fill_horizontal = 2131296522;

    public static final int fill_vertical = 2131296523;

    public static final int filled = 2131296524;

    public static final int fitToContents = 2131296525;

    public static final int fixed = 2131296526;

    public static final int flip = 2131296527;

    public static final int floating = 2131296528;

    public static final int followerCountTextView = 2131296529;

    public static final int followersCountTickerView = 2131296530;

    public static final int followersDifferenceTextView = 2131296531;

    public static final int followersTextView = 2131296532;

    public static final int followingCount = 2131296533;

    public static final int followingIconImageView = 2131296534;

    public static final int forever = 2131296535;

    public static final int fragment_container_view_tag = 2131296536;

    public static final int frost = 2131296537;

    public static final int fullscreenActivity = 2131296538;

    public static final int ghost_view = 2131296539;

    public static final int ghost_view_holder = 2131296540;

    public static final int glide_custom_view_target_tag = 2131296541;

    public static final int goalEditText = 2131296542;

    public static final int goalTextInputLayout = 2131296543;

    public static final int goalTextView = 2131296544;

    public static final int gone = 2131296545;

    public static final int graph = 2131296546;

    public static final int graph_wrap = 2131296547;

    public static final int group_divider = 2131296548;

    public static final int grouping = 2131296549;

    public static final int groups = 2131296550;

    public static final int guideline = 2131296551;

    public static final int handle = 2131296552;

    public static final int headerTextView = 2131296553;

    public static final int header_title = 2131296554;

    public static final int headingTextView = 2131296555;

    public static final int hideable = 2131296556;

    public static final int home = 2131296557;

    public static final int homeAsUp = 2131296558;

    public static final int honorRequest = 2131296559;

    public static final int horizontal_only = 2131296560;

    public static final int icon = 2131296561;

    public static final int icon_frame = 2131296562;

    public static final int icon_group = 2131296563;

    public static final int icon_only = 2131296564;

    public static final int ifRoom = 2131296565;

    public static final int ignore = 2131296566;

    public static final int ignoreRequest = 2131296567;

    public static final int image = 2131296568;

    public static final int imageView = 2131296569;

    public static final int immediateStop = 2131296570;

    public static final int included = 2131296571;

    public static final int info = 2131296572;

    public static final int invisible = 2131296573;

    public static final int inward = 2131296574;

    public static final int italic = 2131296575;

    /**
     * item1 to item4 are consecutive from 2131296576 to 2131296579. The next field, itemImageView
     * at 2131296580, breaks the pattern, so there is no room for an item5 in line.
     */
    public static final int item1 = 2131296576;

    public static final int item2 = 2131296577;

    public static final int item3 = 2131296578;

    public static final int item4 = 2131296579;

    public static final int itemImageView = 2131296580;

    /**
     * itemImageView1 to itemImageView3 are 2131296581 to 2131296583, and itemTextView1 to
     * itemTextView3 are 2131296585 to 2131296587. Fields with the same suffix are four apart
     * across the two sets, because itemTextView sits in between at 2131296584.
     */
    public static final int itemImageView1 = 2131296581;

    public static final int itemImageView2 = 2131296582;

    public static final int itemImageView3 = 2131296583;

    public static final int itemTextView = 2131296584;

    public static final int itemTextView1 = 2131296585;

    public static final int itemTextView2 = 2131296586;

    public static final int itemTextView3 = 2131296587;

    /**
     * The item_ fields from item_account_reorder to item_top_account are 13 consecutive values,
     * 2131296588 to 2131296600. item_touch_helper_previous_elevation follows at 2131296601, so a
     * range check over "item_" values has to include or exclude it on purpose.
     */
    public static final int item_account_reorder = 2131296588;

    public static final int item_ad = 2131296589;

    public static final int item_alert = 2131296590;

    public static final int item_end_of_list = 2131296591;

    public static final int item_header = 2131296592;

    public static final int item_loader = 2131296593;

    public static final int item_placeholder = 2131296594;

    public static final int item_promoted_account = 2131296595;

    public static final int item_recommended_account = 2131296596;

    public static final int item_saved_account = 2131296597;

    public static final int item_saved_accounts_loader = 2131296598;

    public static final int item_search_result_account = 2131296599;

    public static final int item_top_account = 2131296600;

    public static final int item_touch_helper_previous_elevation = 2131296601;

    public static final int jumpToEnd = 2131296602;

    public static final int jumpToStart = 2131296603;

    public static final int labeled = 2131296604;

    public static final int layout = 2131296605;

    /**
     * left, leftToRight and left_to_right hold 2131296606, 2131296607 and 2131296608. The three
     * spellings are three separate constants, and the same holds for rightToLeft (2131296762) and
     * right_to_left (2131296765).
     */
    public static final int left = 2131296606;

    public static final int leftToRight = 2131296607;

    public static final int left_to_right = 2131296608;

    public static final int legacy = 2131296609;

    public static final int light = 2131296610;

    public static final int line1 = 2131296611;

    public static final int line3 = 2131296612;

    public static final int lineChartView = 2131296613;

    public static final int linear = 2131296614;

    public static final int listMode = 2131296615;

    public static final int list_item = 2131296616;

    public static final int liveCounterFragment = 2131296617;

    public static final int logoCardView = 2131296618;

    public static final int logoImageView = 2131296619;

    public static final int mainAppBarLayout = 2131296620;

    public static final int mainContainer = 2131296621;

    public static final int mainNavigation = 2131296622;

    public static final int mainToolbar = 2131296623;

    public static final int masked = 2131296624;

    public static final int master_switch_container = 2131296625;

    public static final int match_constraint = 2131296626;

    /**
     * match_parent is 2131296627 and match_constraint is 2131296626. wrap_content is far off at
     * 2131296943, so these fields are not grouped by meaning in the numbering.
     */
    public static final int match_parent = 2131296627;

    /**
     * The material_ fields run unbroken from material_clock_display at 2131296628 to
     * material_value_index at 2131296646, 19 values in all. Their relative order follows the text
     * of their names, not any order of use.
     */
    public static final int material_clock_display = 2131296628;

    public static final int material_clock_face = 2131296629;

    public static final int material_clock_hand = 2131296630;

    public static final int material_clock_period_am_button = 2131296631;

    public static final int material_clock_period_pm_button = 2131296632;

    public static final int material_clock_period_toggle = 2131296633;

    public static final int material_hour_text_input = 2131296634;

    public static final int material_hour_tv = 2131296635;

    public static final int material_label = 2131296636;

    public static final int material_minute_text_input = 2131296637;

    public static final int material_minute_tv = 2131296638;

    public static final int material_textinput_timepicker = 2131296639;

    public static final int material_timepicker_cancel_button = 2131296640;

    public static final int material_timepicker_container = 2131296641;

    public static final int material_timepicker_edit_text = 2131296642;

    public static final int material_timepicker_mode_button = 2131296643;

    public static final int material_timepicker_ok_button = 2131296644;

    public static final int material_timepicker_view = 2131296645;

    public static final int material_value_index = 2131296646;

    public static final int media_actions = 2131296647;

    public static final int menuFragment = 2131296648;

    public static final int message = 2131296649;

    public static final int middle = 2131296650;

    public static final int mini = 2131296651;

    public static final int month_grid = 2131296652;

    public static final int month_navigation_bar = 2131296653;

    public static final int month_navigation_fragment_toggle = 2131296654;

    public static final int month_navigation_next = 2131296655;

    public static final int month_navigation_previous = 2131296656;

    public static final int month_title = 2131296657;

    public static final int motion_base = 2131296658;

    /**
     * The mtrl_ fields span 2131296659 to 2131296681, 23 consecutive values. Their bounds hold
     * only as long as no field is inserted before them.
     */
    public static final int mtrl_anchor_parent = 2131296659;

    public static final int mtrl_calendar_day_selector_frame = 2131296660;

    public static final int mtrl_calendar_days_of_week = 2131296661;

    public static final int mtrl_calendar_frame = 2131296662;

    public static final int mtrl_calendar_main_pane = 2131296663;

    public static final int mtrl_calendar_months = 2131296664;

    public static final int mtrl_calendar_selection_frame = 2131296665;

    public static final int mtrl_calendar_text_input_frame = 2131296666;

    public static final int mtrl_calendar_year_selector_frame = 2131296667;

    public static final int mtrl_card_checked_layer_id = 2131296668;

    public static final int mtrl_child_content_container = 2131296669;

    public static final int mtrl_internal_children_alpha_tag = 2131296670;

    public static final int mtrl_motion_snapshot_view = 2131296671;

    public static final int mtrl_picker_fullscreen = 2131296672;

    public static final int mtrl_picker_header = 2131296673;

    public static final int mtrl_picker_header_selection_text = 2131296674;

    public static final int mtrl_picker_header_title_and_selection = 2131296675;

    public static final int mtrl_picker_header_toggle = 2131296676;

    public static final int mtrl_picker_text_input_date = 2131296677;

    public static final int mtrl_picker_text_input_range_end = 2131296678;

    public static final int mtrl_picker_text_input_range_start = 2131296679;

    public static final int mtrl_picker_title_text = 2131296680;

    public static final int mtrl_view_tag_bottom_padding = 2131296681;

    public static final int multiply = 2131296682;

    public static final int name = 2131296683;

    public static final int nameTextView = 2131296684;

    /**
     * nav_controller_view_tag (2131296685), nav_host_fragment_container (2131296686) and
     * navigationHostFragment (2131296687) are three different fields with three different numbers,
     * even though two of their names read alike.
     */
    public static final int nav_controller_view_tag = 2131296685;

    public static final int nav_host_fragment_container = 2131296686;

    public static final int navigationHostFragment = 2131296687;

    public static final int navigation_account = 2131296688;

    /**
     * The six navigation_bar_item_ fields are 2131296689 to 2131296694, between navigation_account
     * and navigation_header_container.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131296689;

    public static final int navigation_bar_item_icon_container = 2131296690;

    public static final int navigation_bar_item_icon_view = 2131296691;

    public static final int navigation_bar_item_labels_group = 2131296692;

    public static final int navigation_bar_item_large_label_view = 2131296693;

    public static final int navigation_bar_item_small_label_view = 2131296694;

    public static final int navigation_header_container = 2131296695;

    public static final int navigation_main = 2131296696;

    public static final int never = 2131296697;

    public static final int neverCompleteToEnd = 2131296698;

    public static final int neverCompleteToStart = 2131296699;

    public static final int noScroll = 2131296700;

    public static final int noState = 2131296701;

    public static final int none = 2131296702;

    public static final int normal = 2131296703;

    public static final int north = 2131296704;

    public static final int notification_background = 2131296705;

    public static final int notification_main_column = 2131296706;

    public static final int notification_main_column_container = 2131296707;

    public static final int number = 2131296708;

    /**
     * off and on are adjacent values, 2131296709 and 2131296710. They are plain int constants, not
     * a boolean pair: on is not nonzero-versus-zero against off, and each must be compared by
     * name.
     */
    public static final int off = 2131296709;

    public static final int on = 2131296710;

    public static final int outline = 2131296711;

    public static final int outward = 2131296712;

    public static final int overshoot = 2131296713;

    public static final int packed = 2131296714;

    public static final int parallax = 2131296715;

    public static final int parent = 2131296716;

    public static final int parentPanel = 2131296717;

    public static final int parentRelative = 2131296718;

    public static final int parent_matrix = 2131296719;

    public static final int password_toggle = 2131296720;

    public static final int path = 2131296721;

    public static final int pathRelative = 2131296722;

    public static final int peekHeight = 2131296723;

    public static final int percent = 2131296724;

    public static final int pin = 2131296725;

    public static final int piracy_checker_description = 2131296726;

    public static final int playStoreItem = 2131296727;

    public static final int position = 2131296728;

    public static final int postLayout = 2131296729;

    public static final int postsCount = 2131296730;

    public static final int postsIconImageView = 2131296731;

    public static final int pref_content_frame = 2131296732;

    public static final int pref_master_switch_view = 2131296733;

    public static final int pref_separator = 2131296734;

    public static final int premiumDescriptionTextView = 2131296735;

    public static final int premiumFragment = 2131296736;

    public static final int premiumHeadingTextView = 2131296737;

    public static final int priceTextView = 2131296738;

    public static final int progressBar = 2131296739;

    public static final int progressCardView = 2131296740;

    public static final int progressView = 2131296741;

    /**
     * progress_bar is 2131296742 while progressBar is 2131296739. The same holds for the two
     * recycler fields further down: the underscore and camel-case forms never share a value.
     */
    public static final int progress_bar = 2131296742;

    public static final int progress_circular = 2131296743;

    public static final int progress_horizontal = 2131296744;

    public static final int progress_item_id = 2131296745;

    public static final int promotedTextView = 2131296746;

    public static final int radio = 2131296747;

    public static final int rankTextView = 2131296748;

    public static final int ratio = 2131296749;

    /**
     * prirerenItem is 2131296750, between ratio (2131296749) and recentFragment (2131296751). Its
     * value follows from where it is written in the list, like every other field's, regardless of
     * how its name sorts.
     */
    public static final int prirerenItem = 2131296750;

    public static final int recentFragment = 2131296751;

    /**
     * recentReyclerView (2131296752) and topReyclerView (2131296906) are spelled this way in the
     * field names. References must match that spelling exactly to compile, and neither one equals
     * recyclerView.
     */
    public static final int recentReyclerView = 2131296752;

    public static final int recommendedAccountsRecyclerView = 2131296753;

    public static final int recommendedHeadingTextView = 2131296754;

    public static final int rectangles = 2131296755;

    /**
     * recyclerView is 2131296756 and recycler_view is 2131296757. These are adjacent but separate,
     * so passing one where the other is expected selects a different number.
     */
    public static final int recyclerView = 2131296756;

    public static final int recycler_view = 2131296757;

    public static final int refreshButton = 2131296758;

    public static final int retryButton = 2131296759;

    public static final int reverseSawtooth = 2131296760;

    public static final int right = 2131296761;

    public static final int rightToLeft = 2131296762;

    public static final int right_icon = 2131296763;

    public static final int right_side = 2131296764;

    public static final int right_to_left = 2131296765;

    public static final int rootContainer = 2131296766;

    public static final int rounded = 2131296767;

    public static final int row_index_key = 2131296768;

    public static final int save_non_transition_alpha = 2131296769;

    public static final int save_overlay_view = 2131296770;

    public static final int savedAccountsTextView = 2131296771;

    public static final int sawtooth = 2131296772;

    public static final int scale = 2131296773;

    public static final int screen = 2131296774;

    public static final int scroll = 2131296775;

    public static final int scrollIndicatorDown = 2131296776;

    public static final int scrollIndicatorUp = 2131296777;

    public static final int scrollView = 2131296778;

    public static final int scrollable = 2131296779;

    public static final int searchContainer = 2131296780;

    public static final int searchEditText = 2131296781;

    public static final int searchFragment = 2131296782;

    public static final int searchView = 2131296783;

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

    public static final int seekbar = 2131296794;

    public static final int seekbar_value = 2131296795;

    public static final int select_dialog_listview = 2131296796;

    public static final int selected = 2131296797;

    public static final int selection_type = 2131296798;

    public static final int sendEmailItem = 2131296799;

    /**
     * seperator is 2131296800 and seperator1 to seperator3 follow at 2131296801 to 2131296803.
     * Here seperator plus N equals seperatorN, a fact that rests only on the field order.
     */
    public static final int seperator = 2131296800;

    public static final int seperator1 = 2131296801;

    public static final int seperator2 = 2131296802;

    public static final int seperator3 = 2131296803;

    public static final int setAlertButton = 2131296804;

    public static final int settingsFragment = 2131296805;

    public static final int sharedValueSet = 2131296806;

    public static final int sharedValueUnset = 2131296807;

    public static final int shortcut = 2131296808;

    public static final int showCustom = 2131296809;

    public static final int showHome = 2131296810;

    public static final int showTitle = 2131296811;

    public static final int sin = 2131296812;

    public static final int single_line_item_id = 2131296813;

    public static final int skipCollapsed = 2131296814;

    public static final int skipped = 2131296815;

    public static final int slide = 2131296816;

    public static final int snackbar_action = 2131296817;

    public static final int snackbar_text = 2131296818;

    public static final int snap = 2131296819;

    public static final int snapMargins = 2131296820;

    public static final int south = 2131296821;

    public static final int spacer = 2131296822;

    /**
     * special_effects_controller_view_tag is 2131296823. Like the other _tag fields, it is only a
     * number with a fixed name; this class sets no rule on how it is used.
     */
    public static final int special_effects_controller_view_tag = 2131296823;

    public static final int spinner = 2131296824;

    public static final int spline = 2131296825;

    public static final int split_action_bar = 2131296826;

    public static final int spread = 2131296827;

    public static final int spread_inside = 2131296828;

    public static final int spring = 2131296829;

    public static final int spring_dot = 2131296830;

    public static final int square = 2131296831;

    public static final int src_atop = 2131296832;

    public static final int src_in = 2131296833;

    public static final int src_over = 2131296834;

    public static final int standard = 2131296835;

    public static final int starImageView = 2131296836;

    public static final int start = 2131296837;

    public static final int startFragment = 2131296838;

    public static final int startHorizontal = 2131296839;

    public static final int startToEnd = 2131296840;

    public static final int startVertical = 2131296841;

    public static final int staticLayout = 2131296842;

    public static final int staticPostLayout = 2131296843;

    public static final int status_bar_latest_event_content = 2131296844;

    public static final int stop = 2131296845;

    public static final int stretch = 2131296846;

    public static final int submenuarrow = 2131296847;

    public static final int submit_area = 2131296848;

    public static final int subscribeButton = 2131296849;

    public static final int suggestionsChipGroup = 2131296850;

    public static final int suggestionsHorizontalScrollView = 2131296851;

    public static final int suggestionsTextView = 2131296852;

    public static final int supportScrollUp = 2131296853;

    public static final int swipeRefreshLayout = 2131296854;

    public static final int switchWidget = 2131296855;

    public static final int tabMode = 2131296856;

    /**
     * The tag_ fields are 13 consecutive values, 2131296857 to 2131296869, from
     * tag_accessibility_actions to tag_window_insets_animation_callback.
     */
    public static final int tag_accessibility_actions = 2131296857;

    public static final int tag_accessibility_clickable_spans = 2131296858;

    public static final int tag_accessibility_heading = 2131296859;

    public static final int tag_accessibility_pane_title = 2131296860;

    public static final int tag_on_apply_window_listener = 2131296861;

    public static final int tag_on_receive_content_listener = 2131296862;

    public static final int tag_on_receive_content_mime_types = 2131296863;

    public static final int tag_screen_reader_focusable = 2131296864;

    public static final int tag_state_description = 2131296865;

    public static final int tag_transition_group = 2131296866;

    public static final int tag_unhandled_key_event_manager = 2131296867;

    public static final int tag_unhandled_key_listeners = 2131296868;

    public static final int tag_window_insets_animation_callback = 2131296869;

    public static final int termTextView = 2131296870;

    /**
     * The four test_ fields occupy 2131296871 to 2131296874. They are ordinary constants here and
     * take up numbers like any other, so removing them would shift every later value down by four.
     */
    public static final int test_checkbox_android_button_tint = 2131296871;

    public static final int test_checkbox_app_button_tint = 2131296872;

    public static final int test_radiobutton_android_button_tint = 2131296873;

    public static final int test_radiobutton_app_button_tint = 2131296874;

    /**
     * text is 2131296875 and text2 is 2131296876. No text1 field exists, so text2 is text plus
     * one, not plus two.
     */
    public static final int text = 2131296875;

    public static final int text2 = 2131296876;

    public static final int textEnd = 2131296877;

    public static final int textSpacerNoButtons = 2131296878;

    public static final int textSpacerNoTitle = 2131296879;

    public static final int textStart = 2131296880;

    public static final int textTop = 2131296881;

    public static final int textView = 2131296882;

    public static final int text_input_end_icon = 2131296883;

    public static final int text_input_error_icon = 2131296884;

    public static final int text_input_start_icon = 2131296885;

    public static final int textinput_counter = 2131296886;

    public static final int textinput_error = 2131296887;

    public static final int textinput_helper_text = 2131296888;

    public static final int textinput_placeholder = 2131296889;

    public static final int textinput_prefix_text = 2131296890;

    public static final int textinput_suffix_text = 2131296891;

    public static final int three_line_item_id = 2131296892;

    public static final int time = 2131296893;

    public static final int title = 2131296894;

    public static final int titleDividerNoCustom = 2131296895;

    public static final int titleTextView = 2131296896;

    public static final int title_template = 2131296897;

    public static final int to_left = 2131296898;

    public static final int to_right = 2131296899;

    public static final int toggle = 2131296900;

    public static final int toggleSoundImageView = 2131296901;

    /**
     * toolbar is 2131296902, unrelated to mainToolbar at 2131296623. Likewise top (2131296903) and
     * topFragment (2131296904) are adjacent but distinct.
     */
    public static final int toolbar = 2131296902;

    public static final int top = 2131296903;

    public static final int topFragment = 2131296904;

    public static final int topPanel = 2131296905;

    public static final int topReyclerView = 2131296906;

    public static final int top_to_bottom = 2131296907;

    public static final int touch_outside = 2131296908;

    public static final int transitionToEnd = 2131296909;

    public static final int transitionToStart = 2131296910;

    public static final int transition_current_scene = 2131296911;

    public static final int transition_layout_save = 2131296912;

    public static final int transition_position = 2131296913;

    public static final int transition_scene_layoutid_cache = 2131296914;

    public static final int transition_transform = 2131296915;

    public static final int triangle = 2131296916;

    public static final int twitterItem = 2131296917;

    public static final int two_line_item_id = 2131296918;

    public static final int unchecked = 2131296919;

    public static final int uniform = 2131296920;

    public static final int unlabeled = 2131296921;

    /**
     * up is 2131296922 and down is 2131296486, so the two direction names are far apart with no
     * fixed offset. The same goes for north (2131296704), south (2131296821), east (2131296499)
     * and west (2131296935).
     */
    public static final int up = 2131296922;

    public static final int useLogo = 2131296923;

    public static final int usernameTextView = 2131296924;

    public static final int verifiedIconImageView = 2131296925;

    public static final int vertical_only = 2131296926;

    public static final int view_offset_helper = 2131296927;

    public static final int view_transition = 2131296928;

    public static final int view_tree_lifecycle_owner = 2131296929;

    public static final int view_tree_saved_state_registry_owner = 2131296930;

    public static final int view_tree_view_model_store_owner = 2131296931;

    public static final int visible = 2131296932;

    public static final int visible_removing_fragment_view_tag = 2131296933;

    public static final int voiceButton = 2131296934;

    public static final int west = 2131296935;

    public static final int wide = 2131296936;

    /**
     * widgetFollowersAmount and widgetFollowersText are 2131296937 and 2131296938. They are
     * unrelated in value to followersTextView at 2131296532.
     */
    public static final int widgetFollowersAmount = 2131296937;

    public static final int widgetFollowersText = 2131296938;

    public static final int withText = 2131296939;

    public static final int withinBounds = 2131296940;

    public static final int worm_dot = 2131296941;

    public static final int wrap = 2131296942;

    public static final int wrap_content = 2131296943;

    public static final int wrap_content_constrained = 2131296944;

    public static final int x_left = 2131296945;

    public static final int x_right = 2131296946;

    /**
     * zero_corner_chip holds the highest value, 2131296947, and is position 691, which matches 692
     * fields in total. The int ceiling of 2147483647 lies 16186700 above it, so all values stay
     * positive. A field added after it in the same pattern would take 2131296948.
     */
    public static final int zero_corner_chip = 2131296947;
}
