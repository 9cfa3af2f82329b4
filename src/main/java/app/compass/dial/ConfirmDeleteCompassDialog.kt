/*
 * Shows a confirmation dialog for deleting a compass. The public composable renders nothing unless
 * show is true; otherwise it wraps the private content in a Dialog. The content stacks a title, a
 * message and a row of Cancel and Confirm buttons. Cancel and outside dismissal both call
 * onDismissRequest, while Confirm only calls onConfirm, so the caller must also clear show after
 * confirming if the dialog should close.
 */
package app.compass.dial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.R
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import app.util.annotatedStringResource

@Composable
fun ConfirmDeleteCompassDialog(show: Boolean, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    // Visibility depends only on the caller's show flag, since Dialog never changes it, so
    // onDismissRequest must set it to false for the dialog to disappear.
    if (show) {
        Dialog(onDismissRequest = onDismissRequest) {
            ConfirmDeleteCompassDialogContent(onDismissRequest, onConfirm)
        }
    }
}

@Composable
private fun ConfirmDeleteCompassDialogContent(onCancel: () -> Unit = {}, onConfirm: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(LocalAppTheme.current.surface)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.delete_compass),
            color = LocalAppTheme.current.textColorTitle,
            textAlign = TextAlign.Center,
            style = TextStyles.textLargeBold
        )
        Text(
            text = annotatedStringResource(R.string.are_you_sure),
            color = LocalAppTheme.current.textColor,
            textAlign = TextAlign.Center,
            style = TextStyles.textMedium
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Giving weight(1f) to both buttons splits the row's width equally between them.
            SecondaryButton(stringResource(id = R.string.cancel), Modifier.weight(1f)) {
                onCancel()
            }
            PrimaryButton(stringResource(id = R.string.confirm), Modifier.weight(1f), { onConfirm() })
        }
    }
}
