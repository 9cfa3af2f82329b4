/*
 * Renders AppTimePickerDialog shown at 12:00 with callbacks that do nothing, so its buttons and
 * dismissal change nothing.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable

internal object TimePickerLambda3 {
    @Composable
    fun content() {
        AppTimePickerDialog(
            show = true,
            onDismissRequest = {},
            hour = 12,
            minute = 0,
            onConfirm = { _, _ -> }
        )
    }
}
