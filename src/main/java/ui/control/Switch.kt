package ui.control

import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import t0.v0_2
import t0.x0_2
import Q.B_2
import Q.C_2
import X.S0_2

@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The colors are passed by position, so their order must match the parameters of B_2.a. The
    // first two values are the same. The size is fixed at 36 by 20 dp.
    C_2.a(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.w(36.dp).i(20.dp),
        colors = B_2.a(
            x0_2.d(0xFF71C86C),
            x0_2.d(0xFF71C86C),
            0.5f,
            v0_2.b.g(),
            x0_2.d(0xFF3C3C43),
            0.3f,
        ),
    )
}

@Composable
fun Material3AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // This switch is larger, 52 by 32 dp. Colors not named here keep the defaults of S0_2.b.
    androidx.compose.material3.a_2.a(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.w(52.dp).i(32.dp),
        colors = S0_2.b(
            checkedThumbColor = v0_2.b.g(),
            checkedTrackColor = AppColors.primary,
        ),
    )
}
