/*
 * Turns raw accelerometer and magnetometer readings into a compass heading in degrees and passes
 * it to a single callback. startListening stores the callback and registers this object for both
 * sensors. onSensorChanged copies each reading into that sensor's buffer and, once a rotation
 * matrix can be built from the latest pair, derives the azimuth. stopListening unregisters both
 * sensors. The buffers persist between events, so each heading combines the newest reading from
 * each sensor.
 */
package app.qibla.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class CompassSensor(context: Context) : SensorEventListener {
    private val magneticSensor: Sensor?
    private val accelerometerSensor: Sensor?
    private val sensorManager: SensorManager
    private val accelerometerValues: FloatArray
    private val magnetometerValues: FloatArray
    private val rotationMatrix: FloatArray
    private val orientationAngles: FloatArray
    /**
     * Each startListening call replaces this callback; it starts as a no-op, so headings computed
     * before any callback is set go nowhere.
     */
    private var azimuthListener: (Float) -> Unit
    fun startListening(onAzimuthChange: (Float) -> Unit): Boolean {
        azimuthListener = onAzimuthChange
        // Returns false only when the device has neither sensor.
        if(accelerometerSensor == null && magneticSensor == null) return false;
        // Unregistering first keeps repeated startListening calls from stacking registrations of
        // this listener.
        sensorManager.unregisterListener(this, accelerometerSensor);
        sensorManager.unregisterListener(this, magneticSensor);
        sensorManager.registerListener(
            this,
            accelerometerSensor,
            SensorManager.SENSOR_DELAY_UI
        )
        sensorManager.registerListener(
            this,
            magneticSensor,
            SensorManager.SENSOR_DELAY_UI
        )
        return true;
    }
    fun stopListening() {
        sensorManager.unregisterListener(
            this,
            accelerometerSensor
        )
        sensorManager.unregisterListener(
            this,
            magneticSensor
        )
    }
    /**
     * The rotation is recomputed on every event from whichever readings are latest; events for
     * which no rotation matrix can be computed produce no result.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(
                event.values,
                0,
                accelerometerValues,
                0,
                accelerometerValues.size
            )
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(
                event.values,
                0,
                magnetometerValues,
                0,
                magnetometerValues.size
            )
        }
        // getRotationMatrix returns false when the current gravity and field readings give no
        // usable rotation, and the event is then dropped.
        if (!SensorManager.getRotationMatrix(
            rotationMatrix,
            null,
            accelerometerValues,
            magnetometerValues
        )) return
        SensorManager.getOrientation(
            rotationMatrix,
            orientationAngles
        )
        // Azimuth in degrees, normalized to [0, 360)
        val azimuth =
            ((Math.toDegrees(orientationAngles.get(0).toDouble())) + 360).toFloat() % 360f
        azimuthListener.invoke(azimuth)
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
    companion object {}
    init {
        azimuthListener = {}
        accelerometerValues = FloatArray(3)
        magnetometerValues = FloatArray(3)
        rotationMatrix = FloatArray(9)
        orientationAngles = FloatArray(3)
        sensorManager = context.getSystemService(SensorManager::class.java)!!
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
}
