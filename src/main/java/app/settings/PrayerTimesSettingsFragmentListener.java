/*
 * Callback contract whose single method hands over a PrayerTimesSettingsFragment.
 */
package app.settings;

import com.prinovan.qibla.ui.screen.settings.PrayerTimesSettingsFragment;

public interface PrayerTimesSettingsFragmentListener {
    void bind(PrayerTimesSettingsFragment fragment);
}
