/*
 * Wraps the Material3 Button with the app's shape, minimum height and colours. The caller may pass
 * its own container and content colours; otherwise the label is white on the primary colour.
 */
package ui.component

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles

/** The app's filled button: a label on a rounded bar in the primary colour. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = AppColors.primary,
    contentColor: Color = Color.White,
) {
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        // The style's colour is replaced with contentColor, so the label follows contentColor even
        // if textLargeSemi carries a colour of its own.
        Text(text = text, style = TextStyles.textLargeSemi.copy(color = contentColor))
    }
}
