/*
 * Declares the single call that injects dependencies into an UpcomingPrayerTimesReceiver.
 */
package app.coroutine;

import com.prinovan.qibla.platform.receiver.UpcomingPrayerTimesReceiver;

public interface UpcomingPrayerTimesReceiverInjector {
    void inject(UpcomingPrayerTimesReceiver receiver);
}
