/*
 * Gathers navigation action, destination and graph ids and notification view ids as public static
 * ints, so callers such as MainNavGraphDirections read them through one class. The fields are not
 * final, so Java reads each value at run time instead of inlining it. Several fields share one id,
 * and changing one of a pair leaves the other on the old id: FIRST_DEFAULT_ACTION with
 * ONBOARD_LANGUAGE_INDIA_SIMPLE, FIFTH_ACTION with home, actionReadQuran with emptyAction, and
 * immerseGraph with immerseNavGraph.
 */
package app.action;

/**
 * Navigation ids (actions, destinations, graphs) and notification view ids.
 */
public abstract class ActionIds {
    /**
     * A view id rather than a navigation id, as is TITLE_ID below.
     */
    public static int BODY_ID = R.id.body;
    public static int DIRECT_STORE = R.id.action_direct_store;
    public static int EIGHTH_ACTION = R.id.action_settings;
    public static int FIFTH_ACTION = R.id.action_khatam_introduce;
    public static int FIRST_ACTION = R.id.action_compass;
    public static int FIRST_DEFAULT_ACTION = R.id.action_onboard_language_to_content;
    public static int FOURTH_ACTION = R.id.action_favourite;
    /**
     * A destination id rather than an action id, like homeDestination and the other Destination
     * fields.
     */
    public static int KHATAM_DESTINATION = R.id.khatamHomeFragment;
    public static int NINTH_ACTION = R.id.action_widget_settings;
    public static int ONBOARD_LANGUAGE_INDIA = R.id.action_onboard_language_to_india;
    public static int ONBOARD_LANGUAGE_INDIA_BACK = R.id.action_onboard_language_india_back;
    public static int ONBOARD_LANGUAGE_INDIA_DEFAULT = R.id.action_onboard_language_to_india_default;
    public static int ONBOARD_LANGUAGE_INDIA_SELF = R.id.action_onboard_language_india_self;
    /**
     * Same id as FIRST_DEFAULT_ACTION above.
     */
    public static int ONBOARD_LANGUAGE_INDIA_SIMPLE = R.id.action_onboard_language_to_content;
    public static int ONBOARD_PRIMARY = R.id.action_onboard_primary;
    public static int ONBOARD_SECONDARY = R.id.action_onboard_permission_to_notification;
    public static int ONBOARD_SESSION_START_BACK = R.id.action_onboard_session_start_back;
    public static int QURAN = R.id.action_quran;
    public static int SECOND_ACTION = R.id.action_khatam_completion;
    public static int SECOND_DEFAULT_ACTION = R.id.action_onboard_finish;
    public static int SEVENTH_ACTION = R.id.action_prayer_times;
    public static int SIXTH_ACTION = R.id.action_manage_subscription;
    public static int THIRD_ACTION = R.id.action_exclusive_store;
    public static int TITLE_ID = R.id.title;
    /**
     * Six of these ten actions have home_to_ in their ids: azkar, broadcast player, duas, kalimas,
     * names and tasbih; calendar, home, immerse and the Khatam plan do not.
     */
    public static int actionAzkar = R.id.action_home_to_azkar;
    public static int actionBroadcastPlayer = R.id.action_home_to_broadcast_player;
    public static int actionCalendar = R.id.action_calendar;
    public static int actionDuas = R.id.action_home_to_duas;
    public static int actionHome = R.id.action_home;
    public static int actionImmerse = R.id.action_immerse;
    public static int actionKalimas = R.id.action_home_to_kalimas;
    /**
     * The global action that MainNavGraphDirections.actionGlobalKhatamPlan wraps.
     */
    public static int actionKhatamPlan = R.id.action_global_khatam_plan;
    public static int actionNames = R.id.action_home_to_names;
    public static int actionTasbih = R.id.action_home_to_tasbih;
    public static int actionCustomCompass = R.id.action_compass_style_to_custom;
    /**
     * actionFirstStyle, actionSecondStyle and actionThirdStyle lead from the compass to style, map
     * and settings respectively; actionCustomCompass starts from the style screen instead.
     */
    public static int actionFirstStyle = R.id.action_compass_to_style;
    public static int actionImmerseNow = R.id.action_immerse_to_immerse_now;
    public static int actionImmerseNowSelf = R.id.action_immerse_now_self;
    public static int actionNext = R.id.action_next;
    public static int actionPause = R.id.action_pause;
    public static int actionPrevious = R.id.action_previous;
    public static int actionReadQuran = R.id.action_quran_to_read_quran;
    public static int actionResume = R.id.action_resume;
    public static int actionSecondStyle = R.id.action_compass_to_map;
    public static int actionSeek = R.id.action_seek;
    public static int actionStop = R.id.action_stop;
    public static int actionThirdStyle = R.id.action_compass_to_settings;
    public static int alarmSettings = R.id.action_to_alarm_settings;
    public static int calendarDestination = R.id.calendarFragment;
    /**
     * View ids, not navigation ids, like the other View fields down to titleView.
     */
    public static int asrView = R.id.asr_view;
    public static int bookmark = R.id.quranReadFragment;
    public static int dhuhrView = R.id.dhuhr_view;
    /**
     * Same id as actionReadQuran above.
     */
    public static int emptyAction = R.id.action_quran_to_read_quran;
    public static int fajrView = R.id.fajr_view;
    public static int hijriView = R.id.hijri_view;
    /**
     * Holds the Khatam introduce action, the same id as FIFTH_ACTION, not homeDestination or
     * actionHome.
     */
    public static int home = R.id.action_khatam_introduce;
    public static int homeDestination = R.id.homeFragment;
    /**
     * immerseGraph and immerseNavGraph both hold the immerse graph id.
     */
    public static int immerseGraph = R.id.immerse_nav_graph;
    public static int immerseNavGraph = R.id.immerse_nav_graph;
    public static int prayerTimesDestination = R.id.prayerTimesFragment;
    public static int quranDestination = R.id.quran;
    public static int ishaView = R.id.isha_view;
    public static int locationView = R.id.location_view;
    public static int maghribView = R.id.maghrib_view;
    public static int navDestination = R.id.center_tab;
    public static int nextPrayerView = R.id.next_prayer_view;
    public static int onboardLanguageGraph = R.id.onboard_language_graph;
    /**
     * Holds the splash fragment destination id.
     */
    public static int requestCode = R.id.splashFragment;
    public static int sessionStartNext = R.id.action_session_start_to_home;
    public static int startAction = R.id.action_immerse_start;
    public static int stopAction = R.id.action_immerse_stop;
    public static int subtitleView = R.id.subtitle_view;
    public static int titleView = R.id.title_view;
    // Area I: Khatam home to its history and to plan creation, history to creation.
    public static int khatamHomeToHistory = R.id.action_khatam_home_to_history;
    /**
     * Two separate actions into plan creation, one from Khatam home and one from history, so each
     * keeps its own id.
     */
    public static int khatamHomeToCreate = R.id.action_khatam_home_to_create;
    public static int khatamHistoryToCreate = R.id.action_khatam_history_to_create;

    // Area Q: Quran settings to the translation languages.
    public static int quranSettingsToTranslation = R.id.action_quran_settings_to_translation;
}
