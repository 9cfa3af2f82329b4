/*
 * A static setter stores the given SettingsRepository in the receiver's settingsRepository field,
 * with no null check.
 */
package app.coroutine;

import com.prinovan.qibla.data.repository.SettingsRepository;
import com.prinovan.qibla.platform.receiver.ExclusiveNotificationReceiver;

public abstract class ExclusiveNotificationReceiverFields {
    public static void injectRepository(
            ExclusiveNotificationReceiver receiver,
            SettingsRepository settingsRepository
            ) {
        receiver.settingsRepository = settingsRepository;
    }
}
