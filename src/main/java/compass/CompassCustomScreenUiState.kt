/*
 * Holds the current selections of the compass customization screen. It records which dial, needle,
 * qibla, base and background variant is chosen, the scale of each, and a qibla distance.
 */
package compass

import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassBackground
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassBase
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassDial
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassNeedle
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassQibla

/**
 * The defaults give a fresh state with the first variant of each part, unit scales and distance,
 * no background, and an id of 0.
 */
data class CompassCustomScreenUiState(
    val id: Long = 0,
    val dial: CompassDial = CompassDial.CompassDial1,
    val dialScale: Float = 1f,
    val needle: CompassNeedle = CompassNeedle.CompassNeedle1,
    val needleScale: Float = 1f,
    val qibla: CompassQibla = CompassQibla.CompassQibla1,
    val qiblaScale: Float = 1f,
    val qiblaDistance: Float = 1f,
    val base: CompassBase = CompassBase.CompassBase1,
    val baseScale: Float = 1f,
    val background: CompassBackground = CompassBackground.None
)
