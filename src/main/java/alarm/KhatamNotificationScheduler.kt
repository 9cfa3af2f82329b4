/*
 * Schedules one daily reminder alarm for the active khatam plan, or cancels it when there is no
 * plan or its notifications are off. On an IO coroutine it reads the plan once from the repository
 * flow and turns its minute-of-day setting into the next wall-clock time at least ten seconds
 * ahead. It then registers a broadcast to KhatamNotificationReceiver under a fixed request code,
 * so a later call replaces the earlier alarm. Exact alarms are used where the platform allows
 * them, and inexact ones otherwise.
 */
package alarm

import kotlinx.coroutines.Dispatchers
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.platform.receiver.KhatamNotificationReceiver
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.provider.RepositoryProvider
import app.di.ServiceLocator

object KhatamNotificationScheduler {

    private val repository: KhatamRepository =
        ServiceLocator.get(App.Companion.instance, RepositoryProvider::class.java).khatamRepository

    fun scheduleKhatamNotifications() = GlobalScope.launch(Dispatchers.IO) {
        val context = App.Companion.instance
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        val intent = Intent(context, KhatamNotificationReceiver::class.java)
        // The same PendingIntent, with request code 400001 and FLAG_UPDATE_CURRENT, is used both
        // to set and to cancel, so cancel matches the alarm set by an earlier call.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            400001,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // first() takes only the plan's current value and stops collecting, so a later change to
        // the plan needs another call to take effect.
        val khatam = repository.getActiveKhatamPlan().first()

        if (khatam == null || !khatam.notificationEnabled) {
            alarmManager.cancel(pendingIntent)
            return@launch
        }

        // notificationTimeOfDay counts minutes since midnight, so 450 gives hour 7 and minute 30.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, khatam.notificationTimeOfDay / 60)
            set(Calendar.MINUTE, khatam.notificationTimeOfDay % 60)
            set(Calendar.SECOND, 0)

            // A time less than ten seconds ahead moves to tomorrow, so a 7:30 reminder scheduled
            // at 7:29:55 fires the next day rather than almost at once.
            if (timeInMillis < System.currentTimeMillis() + 10000) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        val calendarTime = calendar.time

        when {
            // Before Android 12 exact alarms need no extra access; from then on
            // canScheduleExactAlarms decides, and the inexact fallback may be delivered late.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms() -> {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendarTime.time,
                    pendingIntent
                )
            }

            else -> {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendarTime.time,
                    pendingIntent
                )
            }
        }

        "setupKhatamNotifications: alarm set at $calendarTime"
    }

}
