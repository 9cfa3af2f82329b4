/*
 * Two pieces of the Immerse set-up screen. ImmerseNotificationView keeps the time as one Int of
 * minutes after midnight, splits it into hour and minute for display and the picker, and joins the
 * picker's result back into minutes for onTimeChanged. Its only local state is whether the picker
 * dialog is open. ImmerseNowView is a gradient, rounded, clickable row with an icon and title.
 * Neither view stores the enabled flag or the time; the caller owns them and must pass changes
 * back in.
 */
package app.immerse2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clock.TimeOfDay
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.dialog.AppTimePickerDialog
import app.ui.modifier.rounded
import app.ui.modifier.silentClickable
import app.util.is24HourFormat
import com.prinovan.qibla.R
import ui.control.AppSwitch

/**
 * The Immerse notification: a switch, and while it is on, its time (minutes after midnight) with
 * an edit icon that opens the time picker. Changes go out through onToggle and onTimeChanged.
 */
@Composable
fun ImmerseNotificationView(
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    time: Int,
    onTimeChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Set by the edit icon and cleared by both dismiss and confirm, so the dialog closes after
    // each choice.
    var isTimePickerVisible by remember { mutableStateOf(false) }
    val theme = LocalAppTheme.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .rounded(30.dp)
            .background(theme.surfaceVariant)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.enable_reminder),
                modifier = Modifier.weight(1f),
                color = theme.textColor2,
                style = TextStyles.textTinyMedium
            )
            // The switch shows only what enabled says, so it moves only once the caller passes the
            // new value back.
            AppSwitch(checked = enabled, onCheckedChange = onToggle)
        }
        // The time row animates in and out with the switch; the dialog is outside this block, so
        // hiding the row does not change isTimePickerVisible.
        AnimatedVisibility(visible = enabled) {
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Example: time = 450 gives TimeOfDay(7, 30), hour 7 and minute 30, formatted in
                // 12- or 24-hour style per is24HourFormat.
                Text(
                    text = TimeOfDay(time / 60, time % 60).formatTime(is24HourFormat),
                    modifier = Modifier.weight(1f),
                    color = theme.textColor2,
                    style = TextStyles.textXBigMedium
                )
                // Only the icon opens the picker; the time text itself takes no taps.
                Icon(
                    painter = painterResource(R.drawable.edit),
                    contentDescription = stringResource(R.string.edit),
                    modifier = Modifier
                        .size(20.dp)
                        .silentClickable { isTimePickerVisible = true },
                    tint = theme.textColorTitle
                )
            }
        }
    }

    // Confirming hour 8, minute 15 reports 8 * 60 + 15 = 495; the dialog starts from the current
    // time split the same way.
    AppTimePickerDialog(
        show = isTimePickerVisible,
        onDismissRequest = { isTimePickerVisible = false },
        hour = time / 60,
        minute = time % 60,
        onConfirm = { hour, minute ->
            isTimePickerVisible = false
            onTimeChanged(hour * 60 + minute)
        }
    )
}

/** The "Immerse now" call to action of the set-up screen. */
@Composable
fun ImmerseNowView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // padding comes after clickable, so the padded area is tappable too, and heightIn keeps the
    // row at least 56 dp tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .rounded(30.dp)
            .background(AppColors.gradientPrimary)
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row's arrangement centres the icon and title together with 8 dp between them.
        Image(
            painter = painterResource(R.drawable.immerse_now_icon),
            contentDescription = stringResource(R.string.immerse_now_icon_description),
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = stringResource(R.string.home_immerse_title),
            color = Color.White,
            style = TextStyles.textLargeSemi
        )
    }
}
