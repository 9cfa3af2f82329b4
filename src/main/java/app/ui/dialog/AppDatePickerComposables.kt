package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Composable instances for the date picker dialog lambdas
object AppDatePickerComposables {

    // Text with the confirm label
    val datePickerLambda1: @Composable RowScope.() -> Unit = { with(DatePickerLambda1) { content() } }

    // Text with the dismiss label
    val datePickerLambda2: @Composable RowScope.() -> Unit = { with(DatePickerLambda2) { content() } }

    // Dialog shown with fixed sample arguments
    val datePickerLambda3: @Composable () -> Unit = {
        DatePickerLambda3.content()
    }

}
