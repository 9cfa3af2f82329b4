/*
 * Shows a modal completion dialog built with Jetpack Compose. showCompletionDialog composes
 * nothing when show is false; otherwise it opens a Dialog around the private content composable
 * and passes it the same dismiss callback, so a tap outside and the close button both reach the
 * caller. The content logs an analytics event once when it enters composition. It then stacks a
 * title, either the compass preview with two messages or one short message depending on isCompact,
 * and a close button. The caller owns the show flag, and the dialog stays open until the caller
 * sets it false inside onDismissRequest.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.util.AnalyticsLogger
import app.ui.modifier.rounded
import app.ui.button.PrimaryButton
import com.prinovan.qibla.domain.model.compass.CompassStyle

/**
 * Top-level private vals are visible only inside their own file, so the identical gradient
 * declared in the intro dialog file does not clash with this one.
 */
private val gradientBackground = Brush.verticalGradient(
    listOf(
        Color(0xFFBEE8EE),
        Color.White
    )
)

@Composable
fun showCompletionDialog(show: Boolean, onDismissRequest: () -> Unit, isCompact: Boolean) {
    // Returning early removes the Dialog from composition, which closes its window; a caller that
    // never resets show after onDismissRequest leaves the dialog open.
    if (!show) return

    Dialog(onDismissRequest = onDismissRequest) {
        showCompletionDialogContent(isCompact, onDismissRequest)
    }
}

@Composable
private fun showCompletionDialogContent(isCompact: Boolean, onDismissRequest: () -> Unit) {
    // Keyed on Unit, the effect runs once each time the content enters composition, so
    // recompositions do not log again but closing and reopening the dialog does.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent("khatam_complete_dialog")
    }

    // spacedBy with zero space only centres the children vertically; the visible gaps come from
    // each child's own top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(gradientBackground)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(
            space = 0.dp,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(ResourceIds.completionDialogTitle),
            color = AppColors.primary,
            style = TextStyles.textLargeBold
        )

        // The full variant shows the compass preview between two messages; otherwise a single message.
        if (isCompact) {
            Text(
                text = stringResource(ResourceIds.completionDialogMessage),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.Black,
                style = TextStyles.textXBigMedium,
                textAlign = TextAlign.Center
            )

            // Padding is applied after the size modifiers, so the 12dp comes out of the square
            // box; with 300dp of content width the box is 240 by 240dp and the image draws in the
            // lower 240 by 228dp.
            Image(
                painter = painterResource(CompassStyle.CompassStyle7.previewId),
                contentDescription = stringResource(ResourceIds.compassPreviewDescription),
                modifier = Modifier.fillMaxWidth(0.8f).aspectRatio(1f).padding(top = 12.dp)
            )

            Text(
                text = stringResource(ResourceIds.completionDialogFooter),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.Black,
                style = TextStyles.textXBigMedium,
                textAlign = TextAlign.Center
            )
        } else {
            Text(
                text = stringResource(ResourceIds.completionDialogShortMessage),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.Black,
                style = TextStyles.textXBigMedium,
                textAlign = TextAlign.Center
            )
        }

        // The event is logged before the dismiss callback runs, so the click is recorded even if
        // the caller removes the dialog right away.
        PrimaryButton(
            text = stringResource(ResourceIds.closeButtonText),
            modifier = Modifier.padding(top = 18.dp).fillMaxWidth(0.9f),
            onClick = {
                AnalyticsLogger.logEvent("khatam_complete_dialog_close_click")
                onDismissRequest.invoke()
            }
        )
    }
}
