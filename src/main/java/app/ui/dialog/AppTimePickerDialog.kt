/*
 * Shows, only while show is true, a modal dialog holding a Material 3 clock time picker styled
 * from LocalAppTheme and AppColors.primary, with dismiss and confirm text buttons below it. The
 * picker starts at hour and minute and takes its 12/24-hour mode from is24HourFormat. Confirm
 * hands the picked time to onConfirm.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.util.is24HourFormat
import app.theme.LocalAppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTimePickerDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    hour: Int = 12,
    minute: Int = 0,
    onConfirm: (hour: Int, minute: Int) -> Unit
) {
    // Returning before the state is remembered drops that state while the dialog is hidden, so
    // each time show turns true the picker starts again from hour and minute.
    if (!show) return

    val timePickerState = rememberTimePickerState(
        initialHour = hour,
        initialMinute = minute,
        is24Hour = is24HourFormat
    )

    // The dialog calls onDismissRequest on back press or a tap outside, but it never changes show
    // itself, so the caller must clear show to close it.
    androidx.compose.ui.window.Dialog(onDismissRequest = onDismissRequest) {
        // clip comes before background so the fill gets the 10dp rounded corners, and padding
        // comes after it so the 16dp inset sits inside the colored area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(LocalAppTheme.current.surface)
                .padding(16.dp)
        ) {
            // Selected parts (hand, period and time fields) use the primary color with white
            // content, and unselected parts use the theme's surfaceVariant2 and textColor2.
            TimePicker(
                state = timePickerState,
                modifier = Modifier.fillMaxWidth(),
                colors = TimePickerDefaults.colors(
                    containerColor = LocalAppTheme.current.surface,
                    clockDialColor = LocalAppTheme.current.surfaceVariant2,
                    periodSelectorSelectedContainerColor = AppColors.primary,
                    periodSelectorSelectedContentColor = Color.White,
                    clockDialSelectedContentColor = Color.White,
                    clockDialUnselectedContentColor = LocalAppTheme.current.textColor2,
                    selectorColor = AppColors.primary,
                    periodSelectorUnselectedContainerColor = LocalAppTheme.current.surfaceVariant2,
                    periodSelectorUnselectedContentColor = LocalAppTheme.current.textColor2,
                    timeSelectorSelectedContainerColor = AppColors.primary,
                    timeSelectorUnselectedContainerColor = LocalAppTheme.current.surfaceVariant2,
                    timeSelectorSelectedContentColor = Color.White,
                    timeSelectorUnselectedContentColor = LocalAppTheme.current.textColor2,
                )
            )

            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = onDismissRequest, content = AppTimePickerComposables.timePickerLambda1)
                // The state's hour is always in 24-hour form, even in 12-hour mode, so picking
                // 3:30 PM passes 15 and 30. Confirming does not hide the dialog.
                TextButton(
                    onClick = { onConfirm(timePickerState.hour, timePickerState.minute) },
                    content = AppTimePickerComposables.timePickerLambda2
                )
            }
        }
    }
}
