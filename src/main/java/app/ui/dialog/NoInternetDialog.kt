/*
 * Shows a modal dialog that reports a missing connection and offers one button that opens the
 * device settings. NoInternetDialog decides whether to show anything, logs a view event and hosts
 * NoInternetDialogContent, which lays out the texts, the image and the button. A tap on the button
 * is logged inside the content and then passed up to openSettings. The caller owns visibility
 * through show and has to clear it itself.
 */
package app.ui.dialog

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import app.ads4.OfferingPackages
import app.config.ConfigHolder
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import app.util.annotatedStringResource

@Composable
fun NoInternetDialog(show: Boolean, onDismissRequest: () -> Unit) {
    // Premium users and a config that disables the dialog never see it
    if(OfferingPackages.getIsPremium()) return
    if(!ConfigHolder.commonConfig.isNoInternetDialogEnabled()) return
    // Read here because composition locals cannot be read inside the plain click lambda below, so
    // the lambda closes over this value instead.
    val context = LocalContext.current
    if (show) {
        // Keyed on Unit, so it runs once each time show turns true and the effect enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            AnalyticsLogger.logEvent("no_internet_dialog")
        }
        // With both options off, neither back nor an outside tap closes the dialog, so it stays
        // until the caller sets show to false.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            NoInternetDialogContent(onSettingsClick = {
                openSettings(context)
            })
        }
    }
}

/**
 * Built once at file level rather than on every recomposition; it fades from the first color at
 * the top to white at the bottom.
 */
private val backgroundBrush = Brush.verticalGradient(
    colors = listOf(Color(0xFFBEE8EE), Color.White),
)

/**
 * Any failure, such as no activity resolving the intent, is printed and swallowed, so a tap never
 * crashes the app.
 */
private fun openSettings(context: Context) {
    try {
        val intent = Intent(Settings.ACTION_SETTINGS)
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


@Composable
private fun NoInternetDialogContent(onSettingsClick: () -> Unit) {
    // Padding comes after background, so the gradient fills the padded area while the children sit
    // 12dp inside it, spaced 12dp apart and centered.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(brush = backgroundBrush)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.no_internet_title),
            color = LocalAppTheme.current.textColor,
            textAlign = TextAlign.Center,
            style = TextStyles.textMediumBold,
        )

        Text(
            text = stringResource(R.string.no_internet_message),
            color = LocalAppTheme.current.textColor,
            textAlign = TextAlign.Center,
            style = TextStyles.textMediumBold,
        )

        // Reuses the message string as its content description, so screen readers announce the
        // same text that is shown above it.
        Image(
            painter = painterResource(R.drawable.img_no_internet),
            contentDescription = stringResource(R.string.no_internet_message),
            modifier = Modifier.width(200.dp)
        )

        Text(
            text = annotatedStringResource(R.string.no_internet_description),
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center,
            style = TextStyles.textSmall
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The event is logged before the callback, so it is recorded even when opening
            // settings fails.
            PrimaryButton(
                text = stringResource(R.string.open_settings),
                modifier = Modifier.weight(1f),
                onClick = {
                    AnalyticsLogger.logEvent("no_internet_dialog_settings_click")
                    onSettingsClick()
                }
            )
        }
    }

}
