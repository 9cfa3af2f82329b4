package app.compass.dial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassBase

/**
 * Stateless: the selected base and the value come from the caller, and every change reports both
 * through onBaseChange, so the caller must store the pair it receives.
 */
@Composable
fun CompassBaseCustomizer(
    base: CompassBase,
    value: Float,
    onBaseChange: (CompassBase, Float) -> Unit,
    modifier: Modifier = Modifier
) = CompassPartCustomizer(R.string.compass_base, CompassBase.entries, { it.imageId }, base, value, onBaseChange, modifier)
