/*
 * Sets one daily reminder alarm at 20:00 that broadcasts to QuranNotificationReceiver, using
 * today's 20:00 if it is still ahead and tomorrow's otherwise. The work runs on a GlobalScope IO
 * coroutine, and the fixed request code 300001 with FLAG_UPDATE_CURRENT makes repeated calls
 * replace the alarm rather than stack it.
 */
package alarm

import kotlinx.coroutines.Dispatchers
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.platform.receiver.QuranNotificationReceiver
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object QuranNotificationScheduler {

    fun scheduleQuranNotifications() = GlobalScope.launch(Dispatchers.IO) {
        val context = App.Companion.instance
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!

        // At 21:15 the calendar moves to tomorrow at 20:00. There is no ten-second margin here, so
        // a call at 19:59:59 schedules the alarm about a second ahead.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 20)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)

            if (timeInMillis < System.currentTimeMillis()) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        val calendarTime = calendar.time

        val intent = Intent(context, QuranNotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            300001,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        when {
            // Before Android 12, or when exact alarms are permitted, the alarm is exact. Otherwise
            // setAndAllowWhileIdle lets the system deliver it late.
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

        "setupQuranNotificationAlarm: alarm set at $calendarTime"
    }
}
