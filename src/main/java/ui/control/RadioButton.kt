/*
 * Draws a material3 radio button at a fixed square size, with the app's success color when
 * selected and a fixed color when not.
 */
package ui.control

import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun AppRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp
) {
    // Only the selected and unselected colors are set, and the rest come from RadioButtonDefaults;
    // the default size gives a 24 by 24 dp button.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier.size(size),
        colors = RadioButtonDefaults.colors(
            selectedColor = AppColors.success,
            unselectedColor = Color(0xFF868686)
        ),
    )
}
