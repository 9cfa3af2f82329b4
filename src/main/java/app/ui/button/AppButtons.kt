package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles

/**
 * The filled button of the dialogs and sheets (confirm, open settings).
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    containerColor: Color = AppColors.primary,
) {
    // When enabled is false, the disabled colours from ButtonDefaults replace these.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 44.dp),
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = Color.White),
    ) {
        // White has to go into the style, because createTextStyle defaults to black and that would
        // override the button's white content colour.
        Text(text = text, style = TextStyles.createTextStyle(14, 500, Color.White), maxLines = 1)
    }
}

/**
 * The outlined button beside a PrimaryButton (cancel).
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = AppColors.primary,
    borderColor: Color = AppColors.primary,
    onClick: () -> Unit,
) {
    // No enabled parameter is passed, so this button is always enabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 44.dp),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // As in PrimaryButton, textColor goes through the style so the black default of
        // createTextStyle does not win.
        Text(text = text, style = TextStyles.createTextStyle(14, 500, textColor), maxLines = 1)
    }
}
