/*
 * Two static setters, one for each repository field of PrayerTimesReceiver: injectRepository sets
 * the config repository and injectSecondaryRepository sets the settings repository. Each is a
 * plain assignment with no null check, and neither depends on the other, so they can run in either
 * order.
 */
package app.coroutine;

import com.prinovan.qibla.data.repository.PrayerTimesConfigRepository;
import com.prinovan.qibla.data.repository.SettingsRepository;
import com.prinovan.qibla.platform.receiver.PrayerTimesReceiver;

public abstract class PrayerTimesReceiverFields {
    public static void injectRepository(
            PrayerTimesReceiver receiver,
            PrayerTimesConfigRepository prayerTimesConfigRepository
            ) {
        receiver.prayerTimesConfigRepository = prayerTimesConfigRepository;
    }

    public static void injectSecondaryRepository(
            PrayerTimesReceiver receiver,
            SettingsRepository settingsRepository
            ) {
        receiver.settingsRepository = settingsRepository;
    }
}
