package ui.control

import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import t0.v0_2
import X.n_2
import X.o_2

@Composable
fun AppCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    color: Color = AppColors.success
) {
    // The same color is used for both the checked and unchecked states. Size is applied to the
    // caller's modifier, so callers can still add their own.
    o_2.a(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.r(size),
        colors = n_2.b(
            checkedColor = color,
            uncheckedColor = color,
            checkmarkColor = v0_2.b.g(),
        ),
    )
}
