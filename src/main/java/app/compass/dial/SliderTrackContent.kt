/*
 * Draws the custom slider's track as a 2 dp Material 3 default track, with the primary colour up
 * to the thumb and light grey after it.
 */
package app.compass.dial

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SliderTrackContent(it: SliderState) {
    // A null stop indicator and a zero thumb gap keep the line unbroken, with no end marker and no
    // break around the thumb.
    SliderDefaults.Track(
        sliderState = it,
        modifier = Modifier.height(2.dp),
        colors = SliderDefaults.colors(
            activeTrackColor = AppColors.primary,
            inactiveTrackColor = Color(0xFFD3D3D3),
        ),
        drawStopIndicator = null,
        thumbTrackGapSize = 0.dp,
    )
}
