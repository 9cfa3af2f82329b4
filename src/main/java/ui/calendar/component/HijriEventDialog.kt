/*
 * Renders one IslamicEvent as a card in a platform dialog, reading its title and description from
 * string resources and its colours from the current LocalAppTheme. The caller owns visibility:
 * onDismiss has to clear isVisible, because the dialog keeps no state of its own.
 */
package ui.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import calendar.islamic.IslamicEvent

/**
 * Shows an event's title and description while isVisible; a tap outside or back dismisses it.
 */
@Composable
fun HijriEventDialog(
    isVisible: Boolean,
    event: IslamicEvent,
    onDismiss: () -> Unit
) {
    // Returning before Dialog removes the dialog window entirely rather than hiding it.
    if (!isVisible) return
    Dialog(onDismissRequest = onDismiss) {
        // padding comes after background, so the 20dp inset lies inside the surface colour rather
        // than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(20.dp)
                .background(LocalAppTheme.current.surface)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = stringResource(event.titleResId),
                color = LocalAppTheme.current.textColorTitle,
                style = TextStyles.textLargeSemi
            )
            Text(
                text = stringResource(event.descriptionResId),
                color = LocalAppTheme.current.textColor2,
                style = TextStyles.textSmall
            )
        }
    }
}
