/*
 * Renders a screen of six prayer alert toggles over a tinted background pattern. The screen holds
 * no state of its own. Each switch sends a copy of the passed settings with one field changed
 * through onSettingsChange, so a switch moves only when the caller passes the new settings back
 * in. The system back action and the top bar arrow both call onBackClick, which logs an analytics
 * event and then pops the NavController taken from LocalNavigator.
 */
package app.settings

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.util.AnalyticsLogger
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import ui.base.BaseScreen
import androidx.navigation.NavController
import topbar.CommonTopBar
import ui.control.AppSwitch

/**
 * One toggle row. Tapping anywhere on the row sends the inverse of checked, and the switch sends
 * its own new value, so both paths end in the same onCheckedChange callback.
 */
@Composable
private fun PrayerTimeNotificationItem(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes after clickable and background in the chain, so the 12dp inset lies inside the
    // tinted, clickable area. heightIn keeps the row at least 48dp tall even when the text is
    // short.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .rounded(10.dp)
            .clickable { onCheckedChange(!checked) }
            .background(LocalAppTheme.current.surfaceVariant)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            style = TextStyles.textMediumBold,
            color = LocalAppTheme.current.textColor2
        )
        AppSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * With the default no-op onSettingsChange, toggling changes nothing on screen, because the checked
 * values come only from settings.
 */
@Composable
fun PrayerTimesAlertSettings(
    settings: PrayerTimeSettings,
    onSettingsChange: (PrayerTimeSettings) -> Unit = {}
) {
    val screenContext = LocalNavigator.current

    // Sends the system back action through the same logging and navigation as the top bar arrow.
    BackHandler {
        onBackClick(screenContext)
    }

    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(ResourceIds.prayerTimesTitle),
                onBackClick = { onBackClick(screenContext) }
            )
        },
        bottomBar = {}
    ) {
        // The Image is drawn before the Column inside the Box, so the pattern sits behind the
        // scrolling content, pinned to the top.
        Box(modifier = Modifier) {
            Image(
                painterResource(Drawables.backgroundPattern),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(LocalAppTheme.current.patternColor)
            )

        // verticalScroll comes before padding, so the 18dp inset is part of the scrolled content
        // and moves with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(18.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(ResourceIds.prayerTimesHeader),
                modifier = Modifier.padding(top = 8.dp),
                style = TextStyles.textMedium,
                color = LocalAppTheme.current.textColorTitle,
                textAlign = TextAlign.Center
            )

            // Each row pairs one Boolean field with a copy that changes only that field. For
            // example, switching Asr on sends settings with asr true and the other five fields as
            // passed.
            PrayerTimeNotificationItem(
                title = "Fajr",
                checked = settings.fajr,
                onCheckedChange = { onSettingsChange(settings.copy(fajr = it)) },
                modifier = Modifier.padding(top = 18.dp)
            )
            // Rows after the first use 14dp top padding instead of 18dp, which makes the gap below
            // the header wider than the gaps between rows.
            PrayerTimeNotificationItem(
                title = "Sunrise",
                checked = settings.sunrise,
                onCheckedChange = { onSettingsChange(settings.copy(sunrise = it)) },
                modifier = Modifier.padding(top = 14.dp)
            )
            PrayerTimeNotificationItem(
                title = "Dhuhr",
                checked = settings.dhuhr,
                onCheckedChange = { onSettingsChange(settings.copy(dhuhr = it)) },
                modifier = Modifier.padding(top = 14.dp)
            )
            PrayerTimeNotificationItem(
                title = "Asr",
                checked = settings.asr,
                onCheckedChange = { onSettingsChange(settings.copy(asr = it)) },
                modifier = Modifier.padding(top = 14.dp)
            )
            PrayerTimeNotificationItem(
                title = "Maghrib",
                checked = settings.maghrib,
                onCheckedChange = { onSettingsChange(settings.copy(maghrib = it)) },
                modifier = Modifier.padding(top = 14.dp)
            )
            PrayerTimeNotificationItem(
                title = "Isha",
                checked = settings.isha,
                onCheckedChange = { onSettingsChange(settings.copy(isha = it)) },
                modifier = Modifier.padding(top = 14.dp)
            )
        }
    }
}
}

/**
 * Logs the event before navigating back. This function is the single exit path for both back
 * triggers.
 */
private fun onBackClick(screenContext: NavController) {
    AnalyticsLogger.logEvent("settings_prayer_time_scr_back_click")
    NavigationHelper.navigateBack(screenContext)
}
