/*
 * Guards injection with a volatile flag and a private lock. The first call looks up the injector
 * from the context's component, injects this object as an ExclusiveNotificationReceiver and sets
 * the flag, and later calls return after one volatile read. Subclasses that override onReceive
 * must call it before using injected fields.
 */
package app.coroutine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinovan.qibla.platform.receiver.ExclusiveNotificationReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for {@link com.prinovan.qibla.platform.receiver.ExclusiveNotificationReceiver} that
 * performs dependency injection once, when onReceive is first called.
 */
public abstract class ExclusiveNotificationReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void injectOnce(Context context) {
        if (!injected) {
            synchronized (lock) {
                // The flag is checked again under the lock, so two threads that both passed the
                // first check still inject only once.
                if (!injected) {
                    ExclusiveNotificationReceiverInjector injector = (ExclusiveNotificationReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    ExclusiveNotificationReceiver receiver = (ExclusiveNotificationReceiver) UnsafeCasts.unsafeCast(this);
                    injector.inject(receiver);
                    // The flag is set only after inject returns, so if injection throws, the next
                    // call tries again.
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
