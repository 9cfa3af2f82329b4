/*
 * Draws a material3 checkbox at a fixed square size whose box uses one color whether checked or
 * not, with a white check mark.
 */
package ui.control

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun AppCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    color: Color = AppColors.success
) {
    // Both states use the same color, so the fill and mark are what show the state; size sets
    // width and height, e.g. 24 by 24 dp by default.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.size(size),
        colors = CheckboxDefaults.colors(
            checkedColor = color,
            uncheckedColor = color,
            checkmarkColor = Color.White,
        ),
    )
}
