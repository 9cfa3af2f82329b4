/*
 * Injects an UpcomingPrayerTimesReceiver on its first onReceive. The volatile flag lets later
 * calls return without locking, and the lock with a second check keeps concurrent first calls from
 * injecting twice. The injector comes from the component for the given context, so subclasses that
 * override onReceive must call it before using their repositories.
 */
package app.coroutine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinovan.qibla.platform.receiver.UpcomingPrayerTimesReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for {@link com.prinovan.qibla.platform.receiver.UpcomingPrayerTimesReceiver} that
 * performs dependency injection once, when onReceive is first called.
 */
public abstract class UpcomingPrayerTimesReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectOnce(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    UpcomingPrayerTimesReceiverInjector injector = (UpcomingPrayerTimesReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    UpcomingPrayerTimesReceiver receiver = (UpcomingPrayerTimesReceiver) UnsafeCasts.unsafeCast(this);
                    injector.inject(receiver);
                    // The flag is marked only after inject completes, so a failed injection is
                    // attempted again on the next call.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        injectOnce(context);
    }
}
