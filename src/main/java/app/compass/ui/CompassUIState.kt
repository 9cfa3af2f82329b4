/*
 * Immutable snapshot of the compass screen state that derives, when built, whether the heading
 * matches the qibla bearing and whether the chosen style may be shown.
 */
package app.compass.ui

import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import kotlin.math.abs
import util.AngleUtils

/**
 * The derived flags are set in the class body, so copy() recomputes them from the new values.
 */
data class CompassUIState(
    val currentAngle: Float = 0f,
    val qiblaAngle: Float = 0f,
    val compassStyle: CompassStyle = CompassStyle.CompassStyle1,
    val unlockedCompasses: List<CompassStyle> = emptyList(),
    val vibrateEnable: Boolean = true,
    val hideLocationDetails: Boolean = false,
    val hideStylePicker: Boolean = false,
    val customCompasses: List<CustomCompass> = emptyList(),
    val selectedCustomCompass: CustomCompass? = null
) {
    // True when the heading is within 3 degrees of the qibla direction on either side of 0/360.
    val isAligned: Boolean = run {
        // abs makes the order of the two angles irrelevant: heading 10 with qibla 12, or the
        // reverse, both give 2.
        val diff = abs(currentAngle - qiblaAngle)
        val normalizedDiff = AngleUtils.normalizeDegrees(diff)
        (normalizedDiff in 0..3) || (normalizedDiff in 357..360)
    }

    /**
     * Premium styles count as available only when they are in unlockedCompasses, and all other
     * styles always are.
     */
    val isAvailable: Boolean = if (compassStyle.isPremium) {
        unlockedCompasses.contains(compassStyle)
    } else true
}
