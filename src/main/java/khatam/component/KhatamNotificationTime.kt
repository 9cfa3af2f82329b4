/*
 * Renders the daily recitation reminder section for a khatam plan: a switch for the reminder and,
 * while it is on, the reminder time with an edit icon that opens a time picker. The plan's flag
 * and time are read straight from khatamPlan, and every change leaves through
 * onNotificationChange, so the caller must pass back an updated plan before the switch or the time
 * changes on screen. The time is held as minutes since midnight, split with /60 and %60 for
 * display and for the picker and rebuilt as hour * 60 + minute on confirm. The only local state is
 * whether the time picker is showing.
 */
package khatam.component

import androidx.compose.animation.AnimatedVisibility
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clock.TimeOfDay
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import ui.control.AppSwitch
import app.ui.dialog.AppTimePickerDialog
import app.ui.modifier.rounded
import app.ui.modifier.silentClickable
import resources.R as ResR
import app.theme.LocalAppTheme
import app.util.is24HourFormat

@Composable
fun KhatamNotificationTime(
    khatamPlan: KhatamPlan,
    onNotificationChange: (enabled: Boolean, timeOfDay: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Set by the edit icon and cleared by both dismissing and confirming the time picker.
    val isTimePickerVisible = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(ResR.string.daily_recitation_reminder),
            color = LocalAppTheme.current.textColorTitle,
            style = TextStyles.textLargeSemi
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .background(LocalAppTheme.current.surfaceVariant)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(ResR.string.enable_reminder),
                    color = LocalAppTheme.current.textColor2,
                    style = TextStyles.textTinyMedium
                )

                // The callback ignores the switch's new value and instead sends the negation of
                // the plan's current flag with the time unchanged, so if the parent does not
                // update the plan the switch stays where it was.
                AppSwitch(
                    checked = khatamPlan.notificationEnabled,
                    onCheckedChange = {
                        onNotificationChange(
                            !khatamPlan.notificationEnabled,
                            khatamPlan.notificationTimeOfDay
                        )
                    }
                )
            }

            // The time row and its edit icon exist only while the reminder is enabled, with the
            // appearance and disappearance animated.
            AnimatedVisibility(visible = khatamPlan.notificationEnabled) {
                Row(
                    modifier = Modifier.padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Splits the stored minutes into hours and minutes, e.g. 450 becomes
                    // TimeOfDay(7, 30), then formats it according to is24HourFormat.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = TimeOfDay(khatamPlan.notificationTimeOfDay / 60, khatamPlan.notificationTimeOfDay % 60)
                            .formatTime(is24HourFormat),
                        color = LocalAppTheme.current.textColor2,
                        style = TextStyles.textXBigMedium
                    )

                    Icon(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp)
                            .silentClickable {
                                isTimePickerVisible.value = true
                            },
                        painter = painterResource(ResR.drawable.edit),
                        contentDescription = stringResource(ResR.string.edit),
                        tint = LocalAppTheme.current.textColorTitle
                    )


                }
            }
        }
    }

    // Placed outside the columns, so it is composed whatever the switch state and shows only while
    // the local flag is true. Confirming closes it and always reports the reminder as enabled,
    // even if the switch was off, with the time rebuilt as hour * 60 + minute, e.g. 7 and 30 give
    // 450.
    AppTimePickerDialog(
        show = isTimePickerVisible.value,
        onDismissRequest = {
            isTimePickerVisible.value = false
        },
        onConfirm = { hour, minute ->
            isTimePickerVisible.value = false

            onNotificationChange(
                true,
                hour * 60 + minute
            )
        },
        hour = khatamPlan.notificationTimeOfDay / 60,
        minute = khatamPlan.notificationTimeOfDay % 60
    )
}
