/*
 * Bundles the compass customization screen's event handlers into one data class. The UI raises
 * base, dial, needle, qibla, background, theme, save and delete events through a single object.
 */
package compass

import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassBackground
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassBase
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassDial
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassNeedle
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassQibla
import com.prinovan.qibla.domain.model.theme.CompassTheme

/**
 * Every handler defaults to a no-op, so a caller supplies only the events it handles.
 * onQiblaChange carries two Float values where the other part handlers carry one.
 */
data class CompassCustomScreenInteraction(
    val onBaseChange: (CompassBase, Float) -> Unit = { _, _ -> },
    val onDialChange: (CompassDial, Float) -> Unit = { _, _ -> },
    val onNeedleChange: (CompassNeedle, Float) -> Unit = { _, _ -> },
    val onQiblaChange: (CompassQibla, Float, Float) -> Unit = { _, _, _ -> },
    val onBackgroundChange: (CompassBackground) -> Unit = { _ -> },
    val onThemeChange: (CompassTheme) -> Unit = { _ -> },
    val onSaveClick: () -> Unit = { },
    val onDeleteClick: () -> Unit = { },
)
