/*
 * Shows a delete icon in the customization screen's top bar only when the state's id is not 0L.
 * Tapping the icon logs an analytics event and then calls onDeleteClick.
 */
package app.ui.compass

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.modifier.rippleClickable
import app.util.AnalyticsLogger
import compass.CompassCustomScreenInteraction
import compass.CompassCustomScreenUiState

@Composable
fun DeleteButton(
    state: CompassCustomScreenUiState,
    callbacks: CompassCustomScreenInteraction
) {
    // When the id is 0L the composable emits nothing, which leaves the top bar's end slot empty.
    if (state.id != 0L) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = stringResource(R.string.delete),
            tint = Color.Unspecified,
            modifier = Modifier
                .padding(end = 20.dp)
                .size(24.dp)
                .rippleClickable {
                    // The event is logged before the callback runs, in the same order the save
                    // button uses.
                    AnalyticsLogger.logEvent("compass_custom_scr_delete_click")
                    callbacks.onDeleteClick()
                }
        )
    }
}
