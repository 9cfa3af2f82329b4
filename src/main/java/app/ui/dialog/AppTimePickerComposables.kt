package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Composable instances for the time picker dialog lambdas
object AppTimePickerComposables {

    // Dismiss button label
    val timePickerLambda1: @Composable RowScope.() -> Unit = { with(TimePickerLambda1) { content() } }

    // Confirm button label
    val timePickerLambda2: @Composable RowScope.() -> Unit = { with(TimePickerLambda2) { content() } }

    // Dialog shown with fixed sample arguments
    val timePickerLambda3: @Composable () -> Unit = {
        TimePickerLambda3.content()
    }

}
