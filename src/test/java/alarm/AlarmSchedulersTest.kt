package alarm

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.text.format.DateFormat
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import clock.CalculationParams
import com.prinovan.qibla.R
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.feedLocation
import com.prinovan.qibla.openPrayerTimes
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.platform.receiver.KhatamNotificationReceiver
import com.prinovan.qibla.platform.receiver.PrayerTimesReceiver
import com.prinovan.qibla.platform.receiver.QuranNotificationReceiver
import com.prinovan.qibla.platform.receiver.SetupPrayerTimesReceiver
import com.prinovan.qibla.platform.receiver.UpcomingPrayerTimesReceiver
import com.prinovan.qibla.moveAwayFromPrayerTimes
import com.prinovan.qibla.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate
import java.util.Calendar

/** Jobs 34, 39 and 40: the schedulers' alarms as the AlarmManager holds them. */
@RunWith(RobolectricTestRunner::class)
class AlarmSchedulersTest {

    private lateinit var app: App

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        waitUntil { app.ready.value }
    }

    /** The scheduled alarms for one receiver, with the minute of day each fires at. */
    private fun alarmsFor(receiver: Class<*>): List<Pair<ShadowAlarmManager.ScheduledAlarm, Calendar>> =
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }
            .map { it to Calendar.getInstance().apply { timeInMillis = it.triggerAtMs } }

    private fun Calendar.minuteOfDay() = get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)

    /** Job 34: an at-time alarm per prayer, a reminder 45 minutes before it, and the 00:01 set-up alarm. */
    @Test
    fun prayerAlarmsRemindFortyFiveMinutesBeforeAndSetUpTheNextDay() {
        moveAwayFromPrayerTimes(app)
        runBlocking { PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms().join() }

        val atTime = alarmsFor(PrayerTimesReceiver::class.java)
        val reminders = alarmsFor(UpcomingPrayerTimesReceiver::class.java)
        assertEquals(6, atTime.size)
        assertEquals(6, reminders.size)
        for ((alarm, at) in atTime) {
            val intent = shadowOf(alarm.operation).savedIntent
            assertEquals(intent.getIntExtra("prayerTime", -1), at.minuteOfDay())
            val (_, reminder) = reminders.single {
                shadowOf(it.first.operation).savedIntent.getStringExtra("prayerType") == intent.getStringExtra("prayerType")
            }
            assertEquals((at.minuteOfDay() - 45 + 1440) % 1440, reminder.minuteOfDay())
        }
        val (_, setup) = alarmsFor(SetupPrayerTimesReceiver::class.java).single()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), setup.get(Calendar.DAY_OF_YEAR))
        assertEquals(1, setup.minuteOfDay())
    }

    /**
     * Jobs 33 and 34: a fix from the device's GPS (London) sets the prayer alarms and the ongoing
     * notification for that place, as the app's calculator gives its times.
     */
    @Test
    fun aFixSetsTheAlarmsAndTheOngoingNotificationForItsPlace() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPrayerTimes()
        // The alarms set before the fix (the app's start) go: only the fix's may follow.
        app.getSystemService(AlarmManager::class.java)!!.cancelAll()
        feedLocation(51.5074, -0.1278)

        val london = listOf(LocalDate.now(), LocalDate.now().plusDays(1)).map {
            app.component.prayerTimeRepository.calculatePrayerTimes(51.5074, -0.1278, CalculationParams.paramsFor(it))
        }
        // Today's time, or tomorrow's for a prayer that has passed; none in the current minute.
        fun isLondons(intent: Intent) = intent.getIntExtra("prayerTime", -1) in
            london.map { it[PrayerTimeType.valueOf(intent.getStringExtra("prayerType")!!).ordinal].totalMinutes }
        waitUntil {
            alarmsFor(PrayerTimesReceiver::class.java).map { shadowOf(it.first.operation).savedIntent }
                .let { alarms -> alarms.size >= 5 && alarms.all { isLondons(it) } }
        }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100001)
        val shown = notification.contentView.apply(app, FrameLayout(app))
        assertEquals(london[0].fajr.formatTime(DateFormat.is24HourFormat(app)), shown.findViewById<TextView>(R.id.fajr_view)!!.text)
    }

    /** Job 39: the Quran reminder fires at 20:00, within the next day. */
    @Test
    fun quranReminderIsSetForEightPm() {
        runBlocking { QuranNotificationScheduler.scheduleQuranNotifications().join() }

        val (_, at) = alarmsFor(QuranNotificationReceiver::class.java).single()
        assertEquals(20 * 60, at.minuteOfDay())
        assertTrue(at.timeInMillis - System.currentTimeMillis() in 0..24 * 3600 * 1000L)
    }

    /** Job 40: the Khatam reminder follows the active plan's time and is cancelled with its reminder off. */
    @Test
    fun khatamReminderFollowsThePlansTimeAndStopsWhenTurnedOff() {
        // The scheduler is an object: it keeps the repository of the App that first used it (a
        // Khatam home test that leaves the screen reschedules before this test may run).
        val repository = KhatamNotificationScheduler::class.java.getDeclaredField("repository")
            .apply { isAccessible = true }.get(KhatamNotificationScheduler) as KhatamRepository
        val plan = KhatamPlan(name = "Plan", notificationEnabled = true, notificationTimeOfDay = 7 * 60 + 30)
        runBlocking {
            repository.saveKhatamPlan(plan)
            KhatamNotificationScheduler.scheduleKhatamNotifications().join()
        }
        assertEquals(450, alarmsFor(KhatamNotificationReceiver::class.java).single().second.minuteOfDay())

        runBlocking {
            repository.saveKhatamPlan(repository.getActiveKhatamPlan().first()!!.copy(notificationEnabled = false))
            KhatamNotificationScheduler.scheduleKhatamNotifications().join()
        }
        assertTrue(alarmsFor(KhatamNotificationReceiver::class.java).isEmpty())
    }
}
