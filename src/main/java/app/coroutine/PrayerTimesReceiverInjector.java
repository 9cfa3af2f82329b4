/*
 * Declares the single call that injects dependencies into a PrayerTimesReceiver.
 */
package app.coroutine;

import com.prinovan.qibla.platform.receiver.PrayerTimesReceiver;

public interface PrayerTimesReceiverInjector {
    void inject(PrayerTimesReceiver receiver);
}
