/*
 * Opens the location permission screen with both location permissions pre-granted, presses Allow
 * and checks that the graph moved on to the notification screen.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: the location permission; either answer goes on to the notification screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardPermissionTest {
    @Test
    fun allowRequestsLocationAndGoesOnToNotifications() {
        // Coarse and fine are both granted, so a request for either or both already has a positive
        // result.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val host = OnboardHost(R.id.onboardPermissionFragment)

        host.click(R.string.onboard_permission_allow)

        // The destination is read straight after the click, with no settle in between.
        assertEquals(R.id.onboardNotificationFragment, host.currentDestination)
    }
}
