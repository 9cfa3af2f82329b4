/*
 * Opens MainActivity on the compass tab through a splash deep link with vibration on, navigates to
 * the map screen, and then feeds sensor readings for headings around the Qibla bearing from
 * LocationTracker. vibratesAt sends one reading and reads whether the Vibrator shadow is vibrating
 * right after it. It then advances the looper 400 ms so any vibration is over before the next
 * reading. The offsets +1, +2, +90 and -1 degrees check one vibration on entering the window, none
 * while staying inside it, and another after leaving and coming back.
 */
package app.compass

import com.prinovan.qibla.splashDeepLink
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.Vibrator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.qibla.device.LocationTracker
import app.settings.SettingsViewModel
import com.prinovan.qibla.ComposeDispatchers
import com.prinovan.qibla.R
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.ui.screen.compass.compassmap.CompassMapFragment
import com.prinovan.qibla.ui.screen.compass.compass.CompassFragment
import splash.compose.SplashFragmentArgs
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

/** Job 46: the Qibla map vibrates once each time the heading comes within 3 degrees of the Qibla. */
@RunWith(RobolectricTestRunner::class)
class CompassMapVibrationTest {

    @Test
    fun vibratesOnceOnEnteringTheQiblaWindow() {
        // With the Choreographer paused and a 16 ms frame delay, frames advance only as the
        // looper's clock is idled forward.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ComposeDispatchers.reset()
        // A returning user opens the compass tab from a notification's deep link.
        SettingsViewModel(appComponent().settingsRepository).setVibrationEnabled(true)
        repeat(2) { appComponent().settingsRepository.incrementLaunchCount() }
        val intent = splashDeepLink(ApplicationProvider.getApplicationContext(), SplashFragmentArgs("compass", "test"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val sensorManager = activity.getSystemService(SensorManager::class.java)!!
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(magnetometer)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // primaryNavigationFragment is the nav host's current destination; the waits below check
        // its type and lifecycle.
        val top: () -> Fragment? = { host.childFragmentManager.primaryNavigationFragment }
        // Splash's waits run on the looper's clock.
        fun waitFor(condition: () -> Boolean) {
            // Runs up to 200 rounds, each idling 100 ms of looper time, and stops idling once the
            // condition holds. The assert fails the test if the condition never held.
            repeat(200) { if (!condition()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
            assertTrue(condition())
        }
        waitFor { top() is CompassFragment && top()!!.lifecycle.currentState == Lifecycle.State.RESUMED }
        // Navigates with the action id directly instead of clicking the button.
        host.navController.navigate(R.id.action_compass_to_map)   // the tab's map button
        waitFor { top() is CompassMapFragment && top()!!.lifecycle.currentState == Lifecycle.State.RESUMED }
        val vibrator = activity.getSystemService(Vibrator::class.java)!!
        // The bearing is read once the map screen has resumed, and every heading below is an
        // offset from it.
        val qibla = LocationTracker.bearingState.value.toDouble()

        // Lying flat; the field's horizontal part turned by the heading.
        fun vibratesAt(degrees: Double): Boolean {
            val rad = Math.toRadians(degrees)
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.81f)).build()
            )
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer)
                    .setValues(floatArrayOf((-30 * sin(rad)).toFloat(), (30 * cos(rad)).toFloat(), -40f)).build()
            )
            // Read before idling, since after 400 ms any vibration is over.
            val vibrating = shadowOf(vibrator).isVibrating
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))   // the 300 ms vibration ends
            return vibrating
        }

        assertTrue(vibratesAt(qibla + 1))
        assertFalse(vibratesAt(qibla + 2))   // still within 3 degrees: no second vibration
        // 90 degrees away lies outside the window, so it does not vibrate, and the next reading
        // enters the window anew.
        assertFalse(vibratesAt(qibla + 90))
        assertTrue(vibratesAt(qibla - 1))    // entering the window again
    }
}
