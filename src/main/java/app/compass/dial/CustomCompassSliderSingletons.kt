package app.compass.dial

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

/**
 * Thumb and track content of the custom compass slider.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object CustomCompassSliderSingletons {
    /**
     * These lambdas are kept in an object, so the same instances are handed to every slider on
     * every composition.
     */
    val iconLambda: @Composable (SliderState) -> Unit = { SliderIconContent(it) }
    val sliderLambda: @Composable (SliderState) -> Unit = { SliderTrackContent(it) }
}
