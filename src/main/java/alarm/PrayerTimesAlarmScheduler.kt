/*
 * Computes today's and tomorrow's prayer times for the stored location and sets two alarms per
 * prayer. One is a reminder broadcast to UpcomingPrayerTimesReceiver, at a time derived from the
 * prayer time and a 45-minute offset. The other is a broadcast to PrayerTimesReceiver at the
 * prayer time itself. A prayer whose minute-of-day has already passed today uses tomorrow's
 * computed time, shifted one calendar day forward, and any alarm whose moment is already past is
 * cancelled instead of set. It ends with an alarm at 00:01 tomorrow to SetupPrayerTimesReceiver.
 * All work runs on a GlobalScope IO coroutine whose Job is returned.
 */
package alarm

import kotlinx.coroutines.Dispatchers
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import clock.CalculationParams
import app.clock.TimeOfDay
import com.prinovan.qibla.data.repository.LocationRepository
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.platform.receiver.PrayerTimesReceiver
import com.prinovan.qibla.platform.receiver.SetupPrayerTimesReceiver
import com.prinovan.qibla.platform.receiver.UpcomingPrayerTimesReceiver
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.notify.NotificationHelper
import app.provider.RepositoryProvider
import app.util.TimeUtil
import app.di.ServiceLocator

object PrayerTimesAlarmScheduler {

    /**
     * Both repositories are resolved when the object is first accessed, through the service
     * locator and App.Companion.instance, so the application instance must exist before any use of
     * this scheduler.
     */
    private val prayerTimesRepository: PrayerTimesRepository =
        ServiceLocator.get(App.Companion.instance, RepositoryProvider::class.java).prayerTimeRepository
    private val locationRepository: LocationRepository =
        ServiceLocator.get(App.Companion.instance, RepositoryProvider::class.java).locationRepository

    /**
     * The returned Job lets a caller join or cancel the scheduling run. Alarm registration itself
     * is not undone by cancelling.
     */
    fun schedulePrayerTimesAlarms(): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            val context = App.Companion.instance

            // The location is read once and used for both days' calculations.
            val latitude = locationRepository.getLatitude()
            val longitude = locationRepository.getLongitude()

            NotificationHelper.showPrayerTimesNotification()

            val params = CalculationParams.paramsForToday()
            val prayerTimes = prayerTimesRepository.calculatePrayerTimes(
                latitude = latitude,
                longitude = longitude,
                date = params
            )

            // tomorrow's prayer times, used for prayers that have already passed today
            val tomorrowDate = LocalDate.now().plusDays(1)
            // Tomorrow's times are computed up front because any of the prayers may need them in
            // either loop below.
            val tomorrowPrayerTimes = prayerTimesRepository.calculatePrayerTimes(
                latitude = latitude,
                longitude = longitude,
                date = CalculationParams.paramsFor(tomorrowDate)
            )

            // upcoming prayer times: one reminder alarm per prayer
            for (prayerTimeType in PrayerTimeType.entries) {
                // isTomorrow records that the Calendar built below must move one day forward to
                // match tomorrow's computed time.
                var isTomorrow = false
                var prayerTime = when (prayerTimeType) {
                    PrayerTimeType.Fajr -> prayerTimes.fajr
                    PrayerTimeType.Sunrise -> prayerTimes.sunrise
                    PrayerTimeType.Dhuhr -> prayerTimes.dhuhr
                    PrayerTimeType.Asr -> prayerTimes.asr
                    PrayerTimeType.Maghrib -> prayerTimes.maghrib
                    PrayerTimeType.Isha -> prayerTimes.isha
                }

                // Comparison is by whole minutes of the day. Dhuhr at 13:05 (785) checked at 13:06
                // (786) switches to tomorrow's Dhuhr. A prayer falling in the current minute stays
                // today and is then cancelled by the future-time check below.
                if (prayerTime.totalMinutes < TimeUtil.currentMinutesOfDay()) {
                    prayerTime = when (prayerTimeType) {
                        PrayerTimeType.Fajr -> tomorrowPrayerTimes.fajr
                        PrayerTimeType.Sunrise -> tomorrowPrayerTimes.sunrise
                        PrayerTimeType.Dhuhr -> tomorrowPrayerTimes.dhuhr
                        PrayerTimeType.Asr -> tomorrowPrayerTimes.asr
                        PrayerTimeType.Maghrib -> tomorrowPrayerTimes.maghrib
                        PrayerTimeType.Isha -> tomorrowPrayerTimes.isha
                    }
                    isTomorrow = true
                }

                // Fixed request codes with FLAG_UPDATE_CURRENT make each run replace the alarm
                // previously set under the same code rather than add another.
                val requestCode: Int = when (prayerTimeType) {
                    PrayerTimeType.Fajr -> 200006
                    PrayerTimeType.Sunrise -> 200007
                    PrayerTimeType.Dhuhr -> 200002
                    PrayerTimeType.Asr -> 200009
                    PrayerTimeType.Maghrib -> 200010
                    PrayerTimeType.Isha -> 200011
                }

                val alarmManager = context.getSystemService(AlarmManager::class.java)!!

                // Only the hours and minutes of alertTime are used to build the alarm moment
                // below.
                val alertTime = prayerTime.durationSince(TimeOfDay(0, 45, 0))

                // The receiver gets the prayer's enum name and its minute-of-day. When isTomorrow
                // is set, this is tomorrow's computed minute.
                val intent = Intent(context, UpcomingPrayerTimesReceiver::class.java).apply {
                    putExtra("prayerType", prayerTimeType.name)
                    putExtra("prayerTime", prayerTime.totalMinutes)
                }
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // Seconds are zeroed but milliseconds keep their current value. The day shift
                // happens after the hour and minute are set, so the result is that time on the
                // next calendar day.
                val calendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, alertTime.hours)
                    set(Calendar.MINUTE, alertTime.minutes)
                    set(Calendar.SECOND, 0)

                    if (isTomorrow) {
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
                val calendarTime = calendar.time

                // A reminder can already be past even when its prayer is not. For example, Asr at
                // 15:30 checked at 15:00 gives a 14:45 reminder, so the old alarm under this code
                // is cancelled instead of firing immediately.
                if (calendarTime.time > System.currentTimeMillis()) {
                    when {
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
                    Log.d(
                        "PrayerTimesAlertAlarmManager",
                        "setUpPrayerTimesNotifications: alarm for upcoming prayer time $prayerTimeType set at $calendarTime"
                    )
                } else {
                    alarmManager.cancel(pendingIntent)
                }
            }

            // prayer times: one alarm per prayer, fires at prayer time
            for (prayerTimeType in PrayerTimeType.entries) {
                var isTomorrow = false
                var prayerTime = when (prayerTimeType) {
                    PrayerTimeType.Fajr -> prayerTimes.fajr
                    PrayerTimeType.Sunrise -> prayerTimes.sunrise
                    PrayerTimeType.Dhuhr -> prayerTimes.dhuhr
                    PrayerTimeType.Asr -> prayerTimes.asr
                    PrayerTimeType.Maghrib -> prayerTimes.maghrib
                    PrayerTimeType.Isha -> prayerTimes.isha
                }

                // Uses the same minute-of-day rule as the reminder loop, so both alarms for a
                // prayer refer to the same day's computed time.
                if (prayerTime.totalMinutes < TimeUtil.currentMinutesOfDay()) {
                    prayerTime = when (prayerTimeType) {
                        PrayerTimeType.Fajr -> tomorrowPrayerTimes.fajr
                        PrayerTimeType.Sunrise -> tomorrowPrayerTimes.sunrise
                        PrayerTimeType.Dhuhr -> tomorrowPrayerTimes.dhuhr
                        PrayerTimeType.Asr -> tomorrowPrayerTimes.asr
                        PrayerTimeType.Maghrib -> tomorrowPrayerTimes.maghrib
                        PrayerTimeType.Isha -> tomorrowPrayerTimes.isha
                    }
                    isTomorrow = true
                }

                // These codes are the prayer-time alarm slots, distinct from the reminder codes
                // above except where the numbers coincide.
                val requestCode: Int = when (prayerTimeType) {
                    PrayerTimeType.Fajr -> 200000
                    PrayerTimeType.Sunrise -> 200001
                    PrayerTimeType.Dhuhr -> 200002
                    PrayerTimeType.Asr -> 200003
                    PrayerTimeType.Maghrib -> 200004
                    PrayerTimeType.Isha -> 200005
                }

                val alarmManager = context.getSystemService(AlarmManager::class.java)!!

                val intent = Intent(context, PrayerTimesReceiver::class.java).apply {
                    putExtra("prayerType", prayerTimeType.name)
                    putExtra("prayerTime", prayerTime.totalMinutes)
                }
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // The alarm is set at the prayer time itself, with no offset.
                val calendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, prayerTime.hours)
                    set(Calendar.MINUTE, prayerTime.minutes)
                    set(Calendar.SECOND, 0)

                    if (isTomorrow) {
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
                val calendarTime = calendar.time

                // The alarm is set only when the moment lies strictly in the future; a prayer in
                // the current minute is cancelled here.
                if (calendarTime.time > System.currentTimeMillis()) {
                    when {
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
                    Log.d(
                        "PrayerTimesAlertAlarmManager",
                        "setUpPrayerTimesNotifications: alarm for prayer time $prayerTimeType set at $calendarTime"
                    )
                } else {
                    alarmManager.cancel(pendingIntent)
                }
            }

            // setup next day: alarm shortly after midnight that schedules the next day's prayer alarms
            val setupPrayerTimesAlarmIntent =
                Intent(context, SetupPrayerTimesReceiver::class.java)
            // Request code 0 gives the setup alarm its own slot, so each run replaces the previous
            // midnight alarm.
            val setupPrayerTimesAlarmPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                setupPrayerTimesAlarmIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Seconds and milliseconds are not reset, so the alarm lands at 00:01 plus the current
            // seconds, on the next calendar day.
            val tomorrowStartOfDayTime = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 1)
            }.time.time

            // This alarm is always inexact, whatever exact-alarm access exists, so the system may
            // deliver it some time after 00:01.
            context.getSystemService(AlarmManager::class.java)!!
                .setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    tomorrowStartOfDayTime,
                    setupPrayerTimesAlarmPendingIntent
                )
        }
    }

}
