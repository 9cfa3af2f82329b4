/*
 * Wraps the Material 3 Slider with the customizers' shared thumb and track, passing value,
 * callback, modifier and range straight through. It holds no state, so the caller must store each
 * value onValueChange reports, or the thumb will not move.
 */
package app.compass.dial

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The slider of the custom compass customizers, with the thumb and track of
 * CustomCompassSliderSingletons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomCompassSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = valueRange,
        thumb = CustomCompassSliderSingletons.iconLambda,
        track = CustomCompassSliderSingletons.sliderLambda,
    )
}
