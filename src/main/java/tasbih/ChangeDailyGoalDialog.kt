/*
 * Shows a goal dialog whose field starts at the current goal. The typed text is local state that
 * is parsed again on each recomposition, and Save is enabled only when that parse gives a goal.
 */
package tasbih

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.prinovan.qibla.R

/**
 * Asks for a new daily goal, starting from setGoal. Only a whole number of at least 1 can be
 * saved (the view model divides by the goal); saving passes it to onValueChange and dismisses.
 */
@Composable
fun ChangeDailyGoalDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    setGoal: Int,
    onValueChange: (Int) -> Unit,
) {
    // Nothing is composed while the dialog is hidden, so the remembered text is dropped and
    // reopening starts again from setGoal.
    if (!showDialog) return
    // Keyed on setGoal, so a new goal from the caller replaces whatever was typed.
    var text by remember(setGoal) { mutableStateOf(setGoal.toString()) }
    // Empty text, "0" or "000" give null and disable Save. The field keeps only digits, at most 6
    // of them, so 999999 is the largest goal and toIntOrNull cannot overflow.
    val goal = text.toIntOrNull()?.takeIf { it >= 1 }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.daily_goal)) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { value -> text = value.filter { it.isDigit() }.take(6) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        },
        confirmButton = {
            TextButton(
                enabled = goal != null,
                onClick = {
                    goal?.let(onValueChange)
                    onDismiss()
                },
            ) { Text(stringResource(R.string.save)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}
