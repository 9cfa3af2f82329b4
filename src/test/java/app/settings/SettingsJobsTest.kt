package app.settings

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import app.notify.NotificationHelper
import com.prinovan.qibla.domain.model.Language
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 32, 71 and 72: the settings screens' choices, kept by the settings DataStore. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private lateinit var app: App

    /** The per-app locale is AppCompat's static state: the next tests start without it. */
    @After
    fun clearLocale() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        waitUntil { app.ready.value }
    }

    /** Job 32: a prayer's alert turned off reaches the screen's flow and the receivers' settings. */
    @Test
    fun prayerAlertSwitchIsKept() {
        val viewModel = PrayerTimesSettingsViewModel(app.component.settingsRepository)
        // On the screen the view model collects long before a switch is touched. DataStore's data
        // flow (1.1.1; 1.1.7 and 1.2.0 alike) misses an edit made while a collector is still
        // starting: it then emits only its first read (one to three starts in a hundred here).
        Thread.sleep(200)
        viewModel.saveSettings(viewModel.settingsFlow.value.copy(asr = false, sunrise = true))

        waitUntil { !viewModel.settingsFlow.value.asr }
        val kept = app.component.settingsRepository.prayerTimeSettings
        assertFalse(kept.asr)
        assertTrue(kept.sunrise)
        assertTrue(kept.fajr)
    }

    /** Job 71: the hub's ongoing-notification switch removes the notification and brings it back. */
    @Test
    fun ongoingNotificationSwitchRemovesAndRepostsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.component.locationRepository.setLatitude(21.4225)
        app.component.locationRepository.setLongitude(39.8262)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        NotificationHelper.showPrayerTimesNotification()
        assertNotNull(notifications.getNotification(100001))

        SettingsViewModel(app.component.settingsRepository).setDarkModeEnabled(false)
        assertNull(notifications.getNotification(100001))
        assertFalse(SettingsViewModel(app.component.settingsRepository).isDarkModeEnabled)

        SettingsViewModel(app.component.settingsRepository).setDarkModeEnabled(true)
        assertNotNull(notifications.getNotification(100001))
    }

    /** Job 72: the confirmed language becomes the app's locale and the screen's next choice. */
    @Test
    fun confirmedLanguageBecomesTheAppLocale() {
        // AppCompat applies per-app locales through a running AppCompat activity.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val viewModel = LanguageSettingsViewModel(app.component.settingsRepository)
        viewModel.selectedLanguage = Language.French
        viewModel.saveLanguage()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(Language.French, LanguageSettingsViewModel(app.component.settingsRepository).selectedLanguage)
    }
}
