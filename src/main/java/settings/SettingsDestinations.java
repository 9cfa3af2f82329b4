package settings;

import com.prinovan.qibla.R;

/**
 * Navigation action id to the prayer times settings, taken from the settings screen.
 */
public abstract class SettingsDestinations {
    public static int PRAYER_SETTINGS = R.id.action_settings_to_prayer_times_settings;
}
