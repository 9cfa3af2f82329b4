/*
 * Shows a Material 3 date picker dialog recolored with the app's theme and reports the chosen date
 * to the caller. The caller owns visibility: the dialog is composed only while visible is true and
 * starts from selectedDateMillis. OK passes the picked millis to onConfirm, while Cancel and
 * outside dismissal both go to onDismissRequest. The theme override, the scaffold, the dialog and
 * the inner column are nested in that order, so LocalAppTheme colors reach both the dialog
 * container and the picker.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.LocalAppTheme
import premium.benefits.AzkarScaffold

/**
 * Confirming does not close the dialog by itself, so onConfirm must set visible to false or the
 * dialog stays open after OK.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDatePickerDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    selectedDateMillis: Long?,
    onConfirm: (Long) -> Unit
) {
    // Returning before the state is remembered drops the picker state while the dialog is hidden,
    // so each reopening starts from selectedDateMillis rather than from the last unconfirmed pick.
    if (!visible) return

    // The initial value is read only when the state is first created, so a new selectedDateMillis
    // passed while the dialog is showing does not move the selection.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateMillis
    )

    // The dialog container takes its color from surfaceContainerHigh
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            surfaceContainerHigh = LocalAppTheme.current.surface
        ),
    ) {
        AzkarScaffold {
            // If no day is selected, OK does nothing, because onConfirm is called only with a
            // non-null date.
            DatePickerDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(
                        onClick = {
                            state.selectedDateMillis?.let(onConfirm)
                        }
                    ) {
                        // Both buttons use framework strings, so their labels follow the device
                        // language without app resources.
                        Text(
                            text = stringResource(android.R.string.ok),
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = onDismissRequest) {
                        Text(
                            text = stringResource(android.R.string.cancel),
                        )
                    }
                },
                colors = DatePickerDefaults.colors()
            ) {
                val backgroundColor = LocalAppTheme.current.surface
                val textColor = LocalAppTheme.current.textColor2
                val headlineColor = LocalAppTheme.current.textColorTitle

                // The column is painted with the same surface color as the picker container, so
                // the area behind the picker matches it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Disabled days and years, range highlights and the divider are set
                    // transparent so they do not show. Today's date uses the title color for both
                    // its text and its border, and selected days and years sit on the app's
                    // primary color.
                    DatePicker(
                        state = state,
                        modifier = Modifier.fillMaxWidth(),
                        colors = DatePickerDefaults.colors(
                            containerColor = backgroundColor,
                            titleContentColor = textColor,
                            headlineContentColor = textColor,
                            weekdayContentColor = textColor,
                            subheadContentColor = textColor,
                            // Navigation
                            navigationContentColor = textColor,
                            yearContentColor = textColor,
                            disabledYearContentColor = Color.Transparent,
                            currentYearContentColor = textColor,
                            selectedYearContentColor = textColor,
                            disabledSelectedYearContentColor = Color.Transparent,
                            selectedYearContainerColor = AppColors.primary,
                            disabledSelectedYearContainerColor = Color.Transparent,
                            dayContentColor = textColor,
                            disabledDayContentColor = Color.Transparent,
                            selectedDayContentColor = Color.Unspecified,
                            disabledSelectedDayContentColor = Color.Transparent,
                            selectedDayContainerColor = AppColors.primary,
                            disabledSelectedDayContainerColor = Color.Transparent,
                            todayContentColor = headlineColor,
                            todayDateBorderColor = headlineColor,
                            dayInSelectionRangeContentColor = Color.Transparent,
                            dayInSelectionRangeContainerColor = Color.Transparent,
                            dividerColor = Color.Transparent,
                            dateTextFieldColors = null,
                        )
                    )

                }
            }
        }
    }
}
