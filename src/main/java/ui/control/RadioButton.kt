package ui.control

import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import t0.x0_2
import X.u0_2
import X.v0_2

@Composable
fun AppRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp
) {
    // The selected color is fixed to AppColors.success, unlike AppCheckBox, which accepts a color
    // parameter.
    v0_2.a(
        selected = selected,
        onClick = onClick,
        modifier = modifier.r(size),
        colors = u0_2.b(
            selectedColor = AppColors.success,
            unselectedColor = x0_2.d(0xFF868686)
        ),
    )
}
