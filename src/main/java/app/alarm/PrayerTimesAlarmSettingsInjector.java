/*
 * Declares the single call that injects dependencies into a PrayerTimesAlarmSettingsFragment.
 */
package app.alarm;

import com.prinovan.qibla.ui.screen.prayertimes.alarmsettings.PrayerTimesAlarmSettingsFragment;

public interface PrayerTimesAlarmSettingsInjector {
    void inject(PrayerTimesAlarmSettingsFragment fragment);
}
