/*
 * Static setters for the two repository fields of UpcomingPrayerTimesReceiver: the prayer-times
 * config repository and the settings repository. Each assigns its argument directly, so a null
 * argument is stored as it is, and calling either setter again replaces the earlier value.
 */
package app.coroutine;

import com.prinovan.qibla.data.repository.PrayerTimesConfigRepository;
import com.prinovan.qibla.data.repository.SettingsRepository;
import com.prinovan.qibla.platform.receiver.UpcomingPrayerTimesReceiver;

public abstract class UpcomingPrayerTimesReceiverFields {
    public static void injectRepository(
            UpcomingPrayerTimesReceiver receiver,
            PrayerTimesConfigRepository prayerTimesConfigRepository
            ) {
        receiver.prayerTimesConfigRepository = prayerTimesConfigRepository;
    }

    public static void injectSecondaryRepository(
            UpcomingPrayerTimesReceiver receiver,
            SettingsRepository settingsRepository
            ) {
        receiver.settingsRepository = settingsRepository;
    }
}
