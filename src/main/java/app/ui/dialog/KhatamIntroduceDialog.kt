/*
 * Shows an introduction dialog that invites the user to create something, and only for users who
 * are not premium. showIntroduceDialog works out visibility from checkPremium and OfferingPackages
 * on each composition and wraps the content in a Dialog. The content logs an impression once, then
 * shows a two-line heading, the compass preview, a message and a create button. Dismissal goes
 * only to the Dialog's callback; the button calls onCreateClick alone.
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
import app.ads4.OfferingPackages
import app.theme.AppColors
import app.theme.TextStyles
import app.util.AnalyticsLogger
import app.ui.modifier.rounded
import app.ui.button.PrimaryButton
import com.prinovan.qibla.domain.model.compass.CompassStyle

/**
 * File-private, so it can share its name with the completion dialog's gradient.
 */
private val gradientBackground = Brush.verticalGradient(
    listOf(
        Color(0xFFBEE8EE),
        Color.White
    )
)

@Composable
fun showIntroduceDialog(checkPremium: Boolean, onDismissRequest: () -> Unit, onCreateClick: () -> Unit) {
    // Shown only when requested and OfferingPackages.isPremium() reports false.
    val show = if (checkPremium) !OfferingPackages.isPremium() else false

    // No flag is reset on dismiss here, so the dialog goes away only once checkPremium or the
    // premium check gives a different result on a later recomposition.
    if (!show) return

    Dialog(onDismissRequest = onDismissRequest) {
        showIntroduceDialogContent(onCreateClick)
    }
}

@Composable
private fun showIntroduceDialogContent(onCreateClick: () -> Unit) {
    // Logs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent("khatam_intro_dialog")
    }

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
        // uppercase() without a locale uses invariant rules and applies only to the heading, and
        // the newline puts the title on a second centred line.
        Text(
            text = "${stringResource(ResourceIds.introduceDialogHeading).uppercase()}\n${
                stringResource(
                    ResourceIds.introduceDialogTitle
                )
            }",
            color = AppColors.primary,
            style = TextStyles.textLargeBold,
            textAlign = TextAlign.Center
        )

        Image(
            painter = painterResource(CompassStyle.CompassStyle7.previewId),
            contentDescription = stringResource(ResourceIds.compassPreviewDescription),
            modifier = Modifier.fillMaxWidth(0.8f).aspectRatio(1f).padding(top = 12.dp)
        )

        Text(
            text = stringResource(ResourceIds.introduceDialogMessage),
            modifier = Modifier.padding(top = 8.dp),
            color = Color.Black,
            style = TextStyles.textXBigMedium,
            textAlign = TextAlign.Center
        )

        // The button does not call onDismissRequest, so the caller must hide the dialog itself
        // after handling onCreateClick.
        PrimaryButton(
            text = stringResource(ResourceIds.createButtonText),
            modifier = Modifier.padding(top = 18.dp).fillMaxWidth(0.9f),
            onClick = {
                AnalyticsLogger.logEvent("khatam_intro_dialog_create_click")
                onCreateClick.invoke()
            }
        )
    }
}
