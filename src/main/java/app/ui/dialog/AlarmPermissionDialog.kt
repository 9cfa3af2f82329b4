/*
 * Shows a modal prompt asking the user to allow exact alarms and sends them to the system settings
 * page if they accept. AlarmPermissionDialog decides whether anything is composed and whether back
 * presses or outside taps close it. The private content composable logs an analytics event when it
 * appears and on each button click. Both buttons end by calling the same dismiss callback.
 */
package app.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ads.ForegroundAdManager
import app.action.ResourceIds
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import app.util.annotatedStringResource

@Composable
fun AlarmPermissionDialog(
    show: Boolean = false,
    onDismissRequest: () -> Unit,
    dismissible: Boolean = true,
) {
    // When show is false nothing is composed, so the content leaves composition and showing it
    // again logs the appearance event again.
    if (!show) return

    // dismissible only controls back presses and outside taps; the Cancel and Grant buttons still
    // call onDismissRequest either way.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissible,
            dismissOnClickOutside = dismissible,
        )
    ) {
        AlarmPermissionDialogContent(onDismiss = onDismissRequest)
    }
}

@Composable
private fun AlarmPermissionDialogContent(onDismiss: () -> Unit = {}) {
    val context = LocalContext.current

    // Keyed on Unit, so the event is logged once each time the content enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent("alarm_permission_dialog")
    }

    val rootModifier = Modifier
        .fillMaxWidth()
        .rounded(20.dp)
        .background(LocalAppTheme.current.surface)
        .padding(20.dp)

    Column(
        rootModifier,
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(ResourceIds.alarmPermissionTitle),
            color = LocalAppTheme.current.textColorTitle,
            textAlign = TextAlign.Center,
            style = TextStyles.textLargeBold
        )

        Text(
            text = annotatedStringResource(ResourceIds.alarmPermissionMessage),
            color = LocalAppTheme.current.textColor,
            textAlign = TextAlign.Center,
            style = TextStyles.textMedium
        )

        // Both buttons take weight(1f), so they split the row's width equally after the 12dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start), verticalAlignment = Alignment.Top) {
            SecondaryButton(
                text = stringResource(ResourceIds.cancel),
                modifier = Modifier.weight(1f),
                onClick = {
                    AnalyticsLogger.logEvent("alarm_permission_dialog_cancel_click")
                    onDismiss()
                }
            )
            // Below Android 12 no settings screen opens, and a click only logs the event and
            // dismisses.
            PrimaryButton(
                text = stringResource(ResourceIds.grantPermission),
                modifier = Modifier.weight(1f),
                onClick = {
                    AnalyticsLogger.logEvent("alarm_permission_dialog_grant_click")
                    // The exact alarm settings screen only exists from Android 12 on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        try {
                            // Runs before startActivity, so the suppression is already set even if
                            // launching the settings screen then throws.
                            ForegroundAdManager.suppressNextAd()
                            // The package URI built from context.packageName points the settings
                            // screen at this app's own entry.
                            context.startActivity(
                                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                                    .setData(Uri.fromParts("package", context.packageName, null)))
                        } catch (e: Exception) {
                            // A failed launch is only printed, and the dialog still closes below
                            // with no message to the user.
                            e.printStackTrace()
                        }
                    }
                    onDismiss()
                }
            )
        }
    }
}
