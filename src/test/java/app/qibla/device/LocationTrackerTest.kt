package app.qibla.device

import android.Manifest
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.feedLocation
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.startApp
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 6: from the app's start, a fix from the device's GPS is saved and gives the Qibla bearing; a
 * geocoder that finds no address (Robolectric's answers nothing) keeps the place saved before.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {

    @Test
    fun updateGivesTheBearingToTheKaabaAndKeepsTheLastKnownPlace() {
        val app = ApplicationProvider.getApplicationContext<App>()
        startApp(grantLocation = true)
        waitUntil { app.ready.value }
        app.component.locationRepository.setCityName("Westminster, London")

        feedLocation(51.5074, -0.1278)

        // London to the Kaaba (21.422487, 39.826206): about 119 degrees, east of south-east.
        waitUntil { LocationTracker.bearingState.value in 118.5f..119.5f }
        assertEquals(51.5074, LocationTracker.lastLocationState.value!!.latitude, 1e-9)
        assertEquals(51.5074, app.component.locationRepository.getLatitude(), 1e-9)
        assertEquals(-0.1278, app.component.locationRepository.getLongitude(), 1e-9)
        waitUntil { LocationTracker.addressLineState.value == null }
        assertEquals("Westminster, London", app.component.locationRepository.getCityName())
    }

    /** The user grants approximate location only: a fix from the network gives the bearing too. */
    @Test
    fun anApproximateGrantAloneGivesTheBearing() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        startApp()
        waitUntil { app.ready.value }

        feedLocation(51.5074, -0.1278, LocationManager.NETWORK_PROVIDER)
        waitUntil { LocationTracker.bearingState.value in 118.5f..119.5f }
    }
}
