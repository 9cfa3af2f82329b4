package com.prinovan.qibla.platform.receiver

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.purchases.PurchaseManager
import app.util.AppTheme2
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.PrayerTimesAlertActivity
import com.prinovan.qibla.moveAwayFromPrayerTimes
import com.prinovan.qibla.startApp
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 35, 36, 38, 39, 40 and 41: the receivers as the system delivers their broadcasts. */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {

    private lateinit var app: App
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        waitUntil { app.ready.value }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
    }

    private fun deliver(receiver: Class<*>, prayerType: String, minutes: Int) {
        app.sendBroadcast(Intent(app, receiver).putExtra("prayerType", prayerType).putExtra("prayerTime", minutes))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Job 35: the reminder posts its notification on the alert channel with the three buttons' layout. */
    @Test
    fun upcomingReminderPostsTheAlertNotification() {
        deliver(UpcomingPrayerTimesReceiver::class.java, "Dhuhr", 12 * 60 + 30)

        waitUntil { notifications.getNotification(100002) != null }
        val notification = notifications.getNotification(100002)
        assertEquals("prayerTimesAlert", notification.channelId)
        assertNotNull(notification.bigContentView)
        assertNotNull(notification.contentIntent)
    }

    /** Job 36: the at-time alarm posts an ongoing notification whose full-screen intent opens the alert. */
    @Test
    fun atTimeAlarmPostsTheFullScreenAlert() {
        deliver(PrayerTimesReceiver::class.java, "Maghrib", 18 * 60 + 5)

        waitUntil { notifications.getNotification(100002) != null }
        val notification = notifications.getNotification(100002)
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        val alert = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(PrayerTimesAlertActivity::class.java.name, alert.component?.className)
        assertEquals("Maghrib", alert.getStringExtra("prayerType"))
        assertEquals(18 * 60 + 5, alert.getIntExtra("prayerTime", -1))
    }

    /** Jobs 39 and 40: the Quran and Khatam reminders post under their own ids, so the prayer alert stays. */
    @Test
    fun quranAndKhatamRemindersLeaveThePrayerAlertShowing() {
        deliver(PrayerTimesReceiver::class.java, "Maghrib", 18 * 60 + 5)
        waitUntil { notifications.getNotification(100002) != null }

        deliver(QuranNotificationReceiver::class.java, "", 0)
        deliver(KhatamNotificationReceiver::class.java, "", 0)
        waitUntil { notifications.getNotification(100003) != null && notifications.getNotification(100005) != null }
        assertTrue(notifications.getNotification(100002).flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
    }

    /** Job 38: after a reboot the prayer alarms are set again and the ongoing notification is back. */
    @Test
    fun bootReschedulesAndRepostsTheOngoingNotification() {
        moveAwayFromPrayerTimes(app)
        app.getSystemService(AlarmManager::class.java)!!.cancelAll()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        waitUntil { notifications.getNotification(100001) != null && alarms.size >= 13 }
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.component?.className == SetupPrayerTimesReceiver::class.java.name })
    }

    /** Job 34: the 00:01 set-up alarm sets the prayer alarms again and re-posts the ongoing notification. */
    @Test
    fun setupAlarmReschedulesAndRepostsTheOngoingNotification() {
        moveAwayFromPrayerTimes(app)
        fun setups() = alarms.filter { shadowOf(it.operation).savedIntent.component?.className == SetupPrayerTimesReceiver::class.java.name }
        val setup = shadowOf(setups().single().operation).savedIntent
        app.getSystemService(AlarmManager::class.java)!!.cancelAll()

        app.sendBroadcast(setup)
        shadowOf(Looper.getMainLooper()).idle()

        waitUntil { notifications.getNotification(100001) != null && alarms.size >= 13 }
        assertEquals(1, setups().size)
    }

    /** Job 41: leaving the app arms the offer alarm for an unpaid user, and its receiver posts the offer. */
    @Test
    fun exclusiveOfferIsArmedOnLeavingAndPostedByItsReceiver() {
        val activity = startApp()
        waitUntil { PurchaseManager.readyFlow.value && AppTheme2.isExclusiveEnabled() }

        // The user leaves the app: the process lifecycle stops shortly after its last activity.
        activity.pause().stop()
        fun offers() = alarms.filter { shadowOf(it.operation).savedIntent.component?.className == ExclusiveNotificationReceiver::class.java.name }
        waitUntil { offers().isNotEmpty() }
        val alarm = offers().single()

        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { notifications.getNotification(100004) != null }
    }
}
