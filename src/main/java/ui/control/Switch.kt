package ui.control

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The colors are passed by position, so their order must match the parameters of SwitchDefaults.colors. The
    // first two values are the same. The size is fixed at 36 by 20 dp.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.width(36.dp).height(20.dp),
        colors = SwitchDefaults.colors(
            Color(0xFF71C86C),
            Color(0xFF71C86C),
            0.5f,
            Color.White,
            Color(0xFF3C3C43),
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
    // This switch is larger, 52 by 32 dp. Colors not named here keep the defaults of the material3 SwitchDefaults.colors.
    androidx.compose.material3.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.width(52.dp).height(32.dp),
        colors = androidx.compose.material3.SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = AppColors.primary,
        ),
    )
}
