/*
 * Declares the single call that injects dependencies into an ExclusiveNotificationReceiver.
 */
package app.coroutine;

import com.prinovan.qibla.platform.receiver.ExclusiveNotificationReceiver;

public interface ExclusiveNotificationReceiverInjector {
    void inject(ExclusiveNotificationReceiver receiver);
}
