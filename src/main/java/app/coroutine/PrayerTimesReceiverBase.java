/*
 * Makes sure a PrayerTimesReceiver is injected at most once. injectOnce reads the volatile flag
 * and, only while it is false, takes the lock, rechecks, looks up the PrayerTimesReceiverInjector
 * from the context's component and injects this object. onReceive does nothing else, so overrides
 * must call it first.
 */
package app.coroutine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinovan.qibla.platform.receiver.PrayerTimesReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for {@link com.prinovan.qibla.platform.receiver.PrayerTimesReceiver} that
 * performs dependency injection once, when onReceive is first called.
 */
public abstract class PrayerTimesReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectOnce(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    PrayerTimesReceiverInjector injector = (PrayerTimesReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    // If this object is not a PrayerTimesReceiver, this cast throws
                    // ClassCastException before anything is injected.
                    PrayerTimesReceiver receiver = (PrayerTimesReceiver) UnsafeCasts.unsafeCast(this);
                    injector.inject(receiver);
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
