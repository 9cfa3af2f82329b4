/*
 * Draws a compass settings screen with three labelled on/off rows under a titled top bar, with a
 * banner ad in the bottom bar. The screen holds no state of its own: each row's checked value and
 * change callback come from the caller, who must update the matching flag when a callback fires
 * for the switch to change. System back and the top bar's back button both call the same onBack
 * handler.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import topbar.CommonTopBar
import ui.base.BaseScreen
import ui.control.AppSwitch

/**
 * Row and switch share one callback, so a tap anywhere on the row asks for the inverse of the
 * current value, for example checked true sends false.
 */
@Composable
private fun CompassSettingsItem(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifiers apply in order, so padding comes last and the whole padded area, including its
    // background, stays clickable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .rounded(10.dp)
            .clickable { onCheckedChange(!checked) }
            .background(LocalAppTheme.current.surfaceVariant)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = LocalAppTheme.current.textColor2,
            style = TextStyles.textMediumBold
        )
        // The switch reports its own new value through the same callback as the row click.
        AppSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Defaults let the screen be called with no arguments: first row on, the other two off, callbacks
 * and back doing nothing.
 */
@Composable
fun CompassSettingsScreen(
    firstChecked: Boolean=true,
    onFirstCheckedChange: (Boolean) -> Unit={},
    secondChecked: Boolean=false,
    onSecondCheckedChange: (Boolean) -> Unit={},
    thirdChecked: Boolean =false,
    onThirdCheckedChange: (Boolean) -> Unit={},
    onBack: () -> Unit={}
) {
    // This catches the system back gesture so it does the same thing as the top bar's back button.
    BackHandler(onBack = onBack)

    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(ResourceIds.compassSettingsTitle),
                onBackClick = onBack
            )
        },
        content = {
            val modifierOfPadding = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
            Column(
            modifier = modifierOfPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CompassSettingsItem(
                title = stringResource(ResourceIds.compassSettingFirst),
                checked = firstChecked,
                onCheckedChange = onFirstCheckedChange
            )
            CompassSettingsItem(
                title = stringResource(ResourceIds.compassSettingSecond),
                checked = secondChecked,
                onCheckedChange = onSecondCheckedChange
            )
            CompassSettingsItem(
                title = stringResource(ResourceIds.compassSettingThird), checked = thirdChecked,
                onCheckedChange = onThirdCheckedChange
            )
        } },
        bottomBar = { showBannerAd(AdsManager.bannerInUse) })
}
