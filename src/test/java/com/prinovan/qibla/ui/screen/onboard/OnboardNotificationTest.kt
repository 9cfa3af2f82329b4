/*
 * Drives the notification onboarding screen in an OnboardHost with the notification permission
 * already granted. It flips the Fajr alert and checks that the stored value flipped, then presses
 * the notification button and checks the auto-location flag and the destination.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.prinovan.qibla.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 14: a prayer's alert switch is saved through SettingsRepository; Continue asks for the
 * notification permission, ends onboarding and opens the session start screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardNotificationTest {
    @Test
    fun alertChoiceIsSavedAndContinueEndsOnboarding() {
        // Granted before the host is built, so any permission check the screen makes already finds
        // it allowed.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = OnboardHost(R.id.onboardNotificationFragment)
        val settings = ServiceLocator.get(host.activity.application, RepositoryProvider::class.java).settingsRepository
        // Read before the click, so the test works from whichever stored value it starts with and
        // expects its negation.
        val fajr = settings.prayerTimeSettings.fajr
        // Precondition: the flag starts false, so reading true later shows that the button set it.
        assertFalse(settings.isAutoLocationEnabled())

        host.click("Fajr")
        // The pause after the click lets the switch's save finish before the value is read back.
        host.settle(300)
        assertEquals(!fajr, settings.prayerTimeSettings.fajr)

        host.click(R.string.notification_button)
        host.settle(300)

        assertTrue(settings.isAutoLocationEnabled())
        assertEquals(R.id.sessionStartFragment, host.currentDestination)
    }
}
