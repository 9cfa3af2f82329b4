/*
 * Collects the R.id navigation action ids the settings screen uses, one static int per
 * destination. The fields are not final, so their values are read where they are used.
 */
package app.settings;

import com.prinovan.qibla.R;

/**
 * Navigation action ids from the settings screen.
 */
public abstract class SettingsDestinations {
    public static int compass = R.id.action_settings_to_compass_settings;
    public static int home = R.id.action_settings;
    public static int language = R.id.action_settings_to_language;
    public static int prayerMethod = R.id.action_settings_to_prayer_method;
    public static int prayerTimeAlert = R.id.action_settings_to_prayer_times_settings;
    public static int quran = R.id.action_settings_to_quran_settings;
    public static int theme = R.id.action_settings_to_theme;
    public static int widget = R.id.action_widget_settings;
}
