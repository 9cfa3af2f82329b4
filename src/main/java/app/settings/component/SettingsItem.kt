package app.settings.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.theme.TextStyles
import ui.control.AppSwitch

/**
 * One row of a settings card: an icon and a title; a tap anywhere on the row calls onClick.
 */
@Composable
fun SettingsItem(
    icon: Int,
    title: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsRow(icon, title, modifier.clickable(onClick = onClick)) {}
}

/**
 * A settings row with a switch. Both the row and the switch send the new value; the caller passes
 * it back in as checked.
 */
@Composable
fun SettingsToggleItem(
    icon: Int,
    title: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsRow(icon, title, modifier.clickable { onCheckedChange(!checked) }) {
        AppSwitch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
private fun SettingsRow(
    icon: Int,
    title: Int,
    modifier: Modifier,
    end: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = stringResource(title),
            color = LocalAppTheme.current.textColor2,
            style = TextStyles.textMedium,
            modifier = Modifier.weight(1f)
        )
        end()
    }
}
