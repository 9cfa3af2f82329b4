/*
 * Shows a modal dialog for renaming, with a title, a multi-line text field and a confirm button.
 * The public composable adds the Dialog only while isVisible is true and passes the name and
 * callback to the private content, which keeps the edited text in local Compose state. Confirming
 * passes that text out but does not close the dialog. The caller closes it by setting isVisible to
 * false, which also discards the edited text.
 */
package khatam.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.action.ResourceIds
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.ui.modifier.rounded
import app.theme.LocalAppTheme

@Composable
fun KhatamEditNameDialog(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    initialName: String,
    onConfirm: (String) -> Unit,
) {
    if (isVisible) {
        // A back press or outside tap only calls onDismissRequest; nothing here changes isVisible,
        // so the caller must hide the dialog.
        Dialog(onDismissRequest = onDismissRequest) {
            KhatamEditNameDialogContent(
                initialName = initialName,
                onConfirm = onConfirm,
            )
        }
    }
}

@Composable
private fun KhatamEditNameDialogContent(
    initialName: String,
    onConfirm: (String) -> Unit,
) {
    // Edited name, seeded once from the initial value
    var nameText by remember {
        // remember has no key, so a new initialName arriving while the dialog stays open does not
        // reset the field. The state is rebuilt only after the dialog is hidden and shown again.
        mutableStateOf(initialName)
    }

    val theme = LocalAppTheme.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(theme.surfaceVariant)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(ResourceIds.editNameTitle),
            color = theme.textColorTitle,
            textAlign = TextAlign.Center,
            style = TextStyles.textLargeBold,
        )

        // This is a controlled field: every keystroke writes nameText, and recomposition feeds it
        // back in as value, so dropping the onValueChange assignment would make the field
        // read-only.
        OutlinedTextField(
            value = nameText,
            onValueChange = { nameText = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            textStyle = TextStyles.createTextStyle(12, 500, theme.textColor),
            minLines = 3,
            shape = RoundedCornerShape(10.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color(0xFF545454),
                unfocusedIndicatorColor = Color(0xFF868686),
                focusedPlaceholderColor = Color(0xFF868686),
                unfocusedPlaceholderColor = Color(0xFF868686),
            )
        )

        // The text is sent exactly as typed, including an empty or blank string, because no
        // trimming or check happens here.
        PrimaryButton(
            text = stringResource(ResourceIds.confirmLabel),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onConfirm(nameText)
            }
        )
    }
}
