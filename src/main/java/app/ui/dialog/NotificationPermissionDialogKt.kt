/*
 * Shows a modal dialog asking the user to grant notification permission, composed only while the
 * caller's showDialog flag is true. The public entry wraps a private content composable in a
 * platform Dialog and forwards its two callbacks. The caller owns the visibility state and must
 * set showDialog to false in those callbacks for the dialog to close. The content logs an
 * analytics event when it appears and another on each button click, before invoking the matching
 * callback.
 */
package app.ui.dialog

import app.action.ResourceIds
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.LocalAppTheme
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.ui.modifier.rounded
import app.theme.TextStyles
import app.util.AnalyticsLogger
import app.util.annotatedStringResource

@Composable
fun NotificationPermissionDialog(showDialog: Boolean, onDismissRequest: () -> Unit, onGrantClick: () -> Unit, dismissible: Boolean = true) {
	// When false, nothing is composed, so the content leaves composition and its appearance event
	// fires again the next time the flag turns true.
	if (showDialog) {
		// With dismissible false, back presses and taps outside no longer call onDismissRequest,
		// but the cancel button still calls it, so the user always has a way out.
		Dialog(
			onDismissRequest = onDismissRequest,
			properties = DialogProperties(
				dismissOnBackPress = dismissible,
				dismissOnClickOutside = dismissible
			)
		) {
			NotificationPermissionDialogContent(onCancel = onDismissRequest, onGrant = onGrantClick)
		}
	}
}

@Composable
private fun NotificationPermissionDialogContent(onCancel : () -> Unit = {}, onGrant : () -> Unit = {}) {

    // Logged once when the dialog content enters the composition
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent("noti_permission_dialog")
    }

    // One value sets the corner rounding, the inner padding and the vertical gap between children.
    val radius = 20.dp
	
	Column(modifier = Modifier
        .fillMaxWidth()
        .let {
            it.rounded(radius)
        }
        .background(color = LocalAppTheme.current.surface)
        .padding(radius),
        verticalArrangement = Arrangement.spacedBy(radius, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally) {

		Text(text = stringResource(ResourceIds.notificationPermissionTitle),
            color = LocalAppTheme.current.textColorTitle,
            textAlign = TextAlign.Center,
            style = TextStyles.textLargeBold
        )

        Text(text = annotatedStringResource(ResourceIds.notificationPermissionMessage),
            color = LocalAppTheme.current.textColor,
            textAlign = TextAlign.Center,
            style = TextStyles.textMedium
        )

        // Both buttons get weight 1f, so they split the row's width equally, with a 12 dp gap
        // between them.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {

            PrimaryButton(text = stringResource(ResourceIds.cancel),
                    modifier = Modifier
                        .weight(1f),
                onClick = {
                    AnalyticsLogger.logEvent("noti_permission_dialog_cancel_click")
                    onCancel()
                }
            )

            SecondaryButton(text = stringResource(ResourceIds.grant),
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    AnalyticsLogger.logEvent("noti_permission_dialog_grant_click")
                    onGrant()
                }
            )
        }
	}
}
