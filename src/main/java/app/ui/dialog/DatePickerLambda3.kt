/*
 * Renders AppDatePickerDialog forced visible, with the current time as the selected date and
 * dismiss and confirm callbacks that do nothing.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import java.util.Date

internal object DatePickerLambda3 {
    @Composable
    fun content() {
        AppDatePickerDialog(
            visible = true,
            onDismissRequest = {},
            selectedDateMillis = Date().time,
            onConfirm = {}
        )
    }
}
