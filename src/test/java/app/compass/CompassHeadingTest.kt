/*
 * Registers a fake accelerometer and magnetometer with Robolectric's SensorManager shadow, then
 * starts CompassSensor with a callback that passes each bearing to CompassViewModel.setBearing.
 * The test then sends sensor events to the listeners. After each pair of readings it reads
 * currentAngle from the view model's state. It checks isAligned on copies of that state with
 * chosen qiblaAngle values, to test the edges of the alignment window.
 */
package app.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import app.qibla.device.CompassSensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Job 45: the sensor's heading reaches the compass state, which is aligned only near the Qibla. */
@RunWith(RobolectricTestRunner::class)
class CompassHeadingTest {

    @Test
    fun headingFromTheSensorIsAlignedOnlyWithinThreeDegreesOfTheQibla() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sensorManager = context.getSystemService(SensorManager::class.java)!!
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(magnetometer)

        val component = appComponent()
        val viewModel = CompassViewModel(component.settingsRepository, component.customCompassRepository)
        val compass = CompassSensor(context)
        // Both sensors are added before this call, and the test requires startListening to report
        // true.
        assertTrue(compass.startListening { viewModel.setBearing(it) })
        waitUntil { true }
        val qibla = viewModel.state.value.qiblaAngle

        // Each reading sends gravity straight along z (9.81), meaning the device lies flat,
        // followed by the magnetic field. The heading follows from the field's x and y parts.
        fun feed(magnetic: FloatArray) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.81f)).build()
            )
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(magnetic).build()
            )
        }

        // Lying flat with the top towards magnetic north: heading 0.
        feed(floatArrayOf(0f, 30f, -40f))
        assertEquals(0f, viewModel.state.value.currentAngle, 0.5f)
        assertEquals(qibla == 0f, viewModel.state.value.isAligned)

        // Turned a quarter: heading 90, far from a Qibla bearing of 0.
        feed(floatArrayOf(-30f, 0f, -40f))
        assertEquals(90f, viewModel.state.value.currentAngle, 0.5f)
        assertFalse(viewModel.state.value.copy(qiblaAngle = 0f).isAligned)
        // At heading 90, a Qibla of 92.5 is 2.5 degrees away and counts as aligned, while 94 is 4
        // degrees away and does not, so the limit lies between them.
        assertTrue(viewModel.state.value.copy(qiblaAngle = 92.5f).isAligned)
        assertFalse(viewModel.state.value.copy(qiblaAngle = 94f).isAligned)

        compass.stopListening()
    }
}
