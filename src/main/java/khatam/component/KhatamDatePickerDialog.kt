/*
 * Shows a modal dialog holding an image, a scrolling date picker and a confirm button, and
 * composes nothing while visible is false. The picker writes each change into local state seeded
 * from initialDate, and the confirm button hands the latest value to onConfirm. Neither confirming
 * nor dismissing hides the dialog here, so the caller must set visible to false itself.
 */
package khatam.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ui.button.AppButton
import ui.datepicker.ScrollDatePicker
import app.ui.modifier.rounded
import resources.R as ResR
import app.theme.LocalAppTheme
import java.util.Date

@Composable
fun KhatamDatePickerDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    initialDate: Date,
    onConfirm: (Date) -> Unit
) {
    if (visible) {
        Dialog(
            onDismissRequest = onDismissRequest,
        ) {
            // Content
            DatePickerContent(
                initialDate,
                onConfirm
            )
        }
    }
}

@Composable
private fun DatePickerContent(
    date: Date,
    onConfirm: (Date) -> Unit
) {
    // The state is remembered without a key, so a new date arriving while the dialog is open does
    // not reset it; closing the dialog removes this content from composition, and reopening seeds
    // it again from the date passed in.
    val selectedDate = remember { mutableStateOf<Date>(date) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(LocalAppTheme.current.surfaceVariant)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(
            24.dp,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(ResR.drawable.khatam_reader),
            contentDescription = stringResource(ResR.string.khatam),
            modifier = Modifier.size(100.dp)
        )

        // The picker starts from the same date as selectedDate, so confirming without scrolling
        // returns the initial date unchanged.
        ScrollDatePicker(
            initialDate = date,
            onDateChanged = {
                selectedDate.value = it
            },
            modifier = Modifier.fillMaxWidth()
        )

        // Only reports the selection; closing the dialog after confirming is left to the caller's
        // handling of onConfirm.
        AppButton(
            text = stringResource(id = ResR.string.confirm),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onConfirm(selectedDate.value)
            },
        )
    }
}
