/*
 * Checks that showing the prayer-times notification posts an ongoing notification on the
 * "prayerTimes" channel whose tap opens MainActivity with navigation deep-link arguments. The test
 * waits for the app to be ready, grants the notification permission and stores a latitude and
 * longitude before posting. It then reads the posted notification back by its id, 100001, through
 * Robolectric's shadow of the notification manager.
 */
package app.notify

import android.Manifest
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 33: the ongoing notification shows the day's times on its channel and opens Prayer Times. */
@RunWith(RobolectricTestRunner::class)
class OngoingNotificationTest {

    @Test
    fun ongoingNotificationDeepLinksToPrayerTimes() {
        val app = ApplicationProvider.getApplicationContext<App>()
        waitUntil { app.ready.value }
        // Notifications need POST_NOTIFICATIONS on newer Android levels, so the permission is
        // granted before anything is posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.component.locationRepository.setLatitude(21.4225)
        app.component.locationRepository.setLongitude(39.8262)

        NotificationHelper.showPrayerTimesNotification()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100001)
        assertEquals("prayerTimes", notification.channelId)
        // Kotlin applies the infix and before the != comparison, so this checks that the ongoing
        // bit is set in the flags.
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The deep link carries Splash's arguments: open Prayer Times, from this notification.
        val args = tap.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals("prayerTimes", args.getString("destination"))
        assertEquals(100001, args.getInt("notificationId"))
    }
}
