/*
 * Draws the custom slider's thumb as a 16 dp dot passed through clipToCircle and filled with the
 * tertiary theme colour. The slider state is never read, so the thumb looks the same at every
 * position.
 */
package app.compass.dial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.modifier.clipToCircle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SliderIconContent(it: SliderState) {
    // The 24 dp box sets the thumb's size, and centring leaves 4 dp of margin around the dot.
    Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
        Spacer(
            modifier = Modifier.size(16.dp).clipToCircle().background(AppColors.tertiary),
        )
    }
}
