/*
 * Provides two fixed vibration patterns. It uses VibratorManager's default vibrator on Android 12
 * and later, and the older Vibrator service below that. The service is looked up once, when the
 * object is first used.
 */
package app.qibla.device

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.prinovan.qibla.platform.app.App

object VibrationHelper {
    private lateinit var vibratorManager: VibratorManager
    private lateinit var vibrator: Vibrator

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibratorManager = App.instance.getSystemService(
                VibratorManager::class.java,
            )!!
        } else {
            vibrator = App.instance.getSystemService(
                Vibrator::class.java,
            )!!
        }
    }
    fun vibrateAlarm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Timings alternate off and on, starting with off, so this gives four 1000 ms pulses
            // each after a 500 ms pause; -1 means the pattern does not repeat.
            vibratorManager.defaultVibrator.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(500, 1000, 500, 1000, 500, 1000, 500, 1000),
                    -1,
                ),
            )
        } else {
            vibrator.vibrate(
                longArrayOf(500, 1000, 500, 1000, 500, 1000, 500, 1000),
                -1,
            )
        }
    }
    fun vibrateOnce() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibratorManager.defaultVibrator
                .vibrate(
                    VibrationEffect.createOneShot(
                        300L,
                        -1,
                    ),
                )
        } else {
            vibrator.vibrate(300L)
        }
    }
}
