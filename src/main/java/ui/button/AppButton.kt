package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.PrimaryButton

/**
 * The screens' main call to action; it is the PrimaryButton.
 */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = PrimaryButton(text = text, modifier = modifier, onClick = onClick)
