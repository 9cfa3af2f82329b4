/*
 * Shows a modal bottom sheet with four permission switches (notification, location, fullscreen,
 * alarm), followed by a native ad. The caller owns all the state: each switch shows a Boolean
 * parameter, and a tap goes through a private helper that logs an analytics event and calls the
 * caller's callback. The helper only does this when that permission is currently off. Nothing here
 * changes a checked value, so a switch moves only when the caller passes new flags. An analytics
 * event is also logged when the sheet content first enters composition.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ThemeResources
import app.ads4.AdsManager
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.util.AnalyticsLogger
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.theme.AppTheme
import monetization.ui.ads.renderAdContent
import ui.control.Material3AppSwitch

/**
 * Entry point for the sheet; visible drives BaseBottomSheet, and skipPartiallyExpanded = true
 * makes the Material3 sheet open straight to full height instead of stopping at a half-expanded
 * state first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    notificationEnabled: Boolean,
    locationEnabled: Boolean,
    fullscreenEnabled: Boolean,
    alarmEnabled: Boolean,
    onNotificationPermissionChange: () -> Unit,
    onLocationPermissionChange: () -> Unit,
    onFullscreenPermissionChange: () -> Unit,
    onAlarmPermissionChange: () -> Unit
) {
    BaseBottomSheet(
        isVisible = visible,
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        // Keyed on Unit, so the open event is logged once each time this content enters
        // composition, not again when a permission flag changes and the content recomposes.
        LaunchedEffect(Unit) {
            AnalyticsLogger.logEvent("permission_bs")
        }
        // The flags and callbacks pass straight through; the sheet keeps no copy, so the rows
        // always reflect the latest values the caller supplies.
        PermissionBottomSheetContent(
            notificationEnabled = notificationEnabled,
            locationEnabled = locationEnabled,
            fullscreenEnabled = fullscreenEnabled,
            alarmEnabled = alarmEnabled,
            onNotificationPermissionChange = onNotificationPermissionChange,
            onLocationPermissionChange = onLocationPermissionChange,
            onFullscreenPermissionChange = onFullscreenPermissionChange,
            onAlarmPermissionChange = onAlarmPermissionChange
        )
    }
}

@Composable
private fun PermissionBottomSheetContent(
    notificationEnabled: Boolean,
    locationEnabled: Boolean,
    fullscreenEnabled: Boolean,
    alarmEnabled: Boolean,
    onNotificationPermissionChange: () -> Unit,
    onLocationPermissionChange: () -> Unit,
    onFullscreenPermissionChange: () -> Unit,
    onAlarmPermissionChange: () -> Unit
) {
    // Read once here and reused for the background and every label colour below.
    val appTheme = LocalAppTheme.current

    // The inner option column uses weight(1f, fill = false) with vertical scrolling, so on a short
    // screen the list shrinks and scrolls while the ad below keeps its space; when the list is
    // short it takes only its natural height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.surfaceVariant)
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Lựa chọn
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
        ) {
            // Top alignment keeps the switch level with the first line of a label that wraps, and
            // weight(1f) on the Text gives the label all the width left after the switch and the
            // 12dp gap.
            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The lambda forwards the requested state `it`, but the helper decides only from
                // the current notificationEnabled value.
                Material3AppSwitch(
                    checked = notificationEnabled,
                    onCheckedChange = {
                        onNotificationClick(notificationEnabled, onNotificationPermissionChange, it)
                    }
                )
                Text(
                    text = stringResource(R.string.permission_notification),
                    style = TextStyles.textSmall,
                    color = appTheme.textColor,
                    modifier = Modifier.weight(1f)
                )
            }

            // Divider colour is a fixed light grey rather than a theme colour, so it stays the
            // same in every AppTheme.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                thickness = 1.dp,
                color = Color(0xFFF1F1F1)
            )

            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                Material3AppSwitch(
                    checked = locationEnabled,
                    onCheckedChange = {
                        onLocationClick(locationEnabled, onLocationPermissionChange, it)
                    }
                )
                Text(
                    text = stringResource(R.string.permission_location),
                    style = TextStyles.textSmall,
                    color = appTheme.textColor,
                    modifier = Modifier.weight(1f)
                )
            }

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                thickness = 1.dp,
                color = Color(0xFFF1F1F1)
            )

            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                Material3AppSwitch(
                    checked = fullscreenEnabled,
                    onCheckedChange = {
                        onFullscreenClick(fullscreenEnabled, onFullscreenPermissionChange, it)
                    }
                )
                Text(
                    text = stringResource(R.string.permission_fullscreen),
                    style = TextStyles.textSmall,
                    color = appTheme.textColor,
                    modifier = Modifier.weight(1f)
                )
            }

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                thickness = 1.dp,
                color = Color(0xFFF1F1F1)
            )

            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                Material3AppSwitch(
                    checked = alarmEnabled,
                    onCheckedChange = {
                        onAlarmClick(alarmEnabled, onAlarmPermissionChange, it)
                    }
                )
                Text(
                    text = stringResource(R.string.permission_alarm),
                    style = TextStyles.textSmall,
                    color = appTheme.textColor,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Fixed 24dp gap that keeps the ad apart from the scrollable option list.
        Spacer(
            modifier = Modifier.height(24.dp)
        )

        // Ads
        val imgAdsRes = when (LocalAppTheme.current) {
            // DefaultTheme and WorldTheme share one ad layout. Every other theme gets the
            // secondary one.
            AppTheme.DefaultTheme, AppTheme.WorldTheme -> ThemeResources.primaryAdStyle
            else -> ThemeResources.secondaryAdStyle
        }
        // Draws the native ad from the AdsManager.nativePermission group, using the layout chosen
        // from the theme just above.
        renderAdContent(
            adGroup = AdsManager.nativePermission,
            layoutResId = imgAdsRes,
            modifier = Modifier.fillMaxWidth()
        )

    }
}

/**
 * Acts only when the permission is off: with notificationEnabled = false, a tap logs
 * "permission_bs_notification_click" and then calls the callback. With notificationEnabled = true,
 * a tap does nothing, so the sheet never asks to revoke a permission.
 */
private fun onNotificationClick(
    notificationEnabled: Boolean,
    onNotificationPermissionChange: () -> Unit,
    enable: Boolean
) {
    if (!notificationEnabled) {
        AnalyticsLogger.logEvent("permission_bs_notification_click")
        onNotificationPermissionChange()
    }
}

/**
 * Same rule for location: when locationEnabled is false, it logs "permission_bs_location_click"
 * and then calls onLocationPermissionChange. When it is true, the tap is ignored.
 */
private fun onLocationClick(
    locationEnabled: Boolean,
    onLocationPermissionChange: () -> Unit,
    enable: Boolean
) {
    if (!locationEnabled) {
        AnalyticsLogger.logEvent("permission_bs_location_click")
        onLocationPermissionChange()
    }
}

/**
 * Same rule for full-screen display, gated on falscreenEnabled; the event name here is shortened
 * to "permission_bs_fullscr_click", so any analytics query must use that exact string.
 */
private fun onFullscreenClick(
    falscreenEnabled: Boolean,
    onFullscreenPermissionChange: () -> Unit,
    enable: Boolean
) {
    if (!falscreenEnabled) {
        AnalyticsLogger.logEvent("permission_bs_fullscr_click")
        onFullscreenPermissionChange()
    }
}

/**
 * Same rule for alarms: when alarmEnabled is false, it logs "permission_bs_alarm_click" and then
 * calls onAlarmPermissionChange. The event is logged before the callback, so it is recorded even
 * if the callback opens another screen.
 */
private fun onAlarmClick(
    alarmEnabled: Boolean,
    onAlarmPermissionChange: () -> Unit,
    enable: Boolean
) {
    if (!alarmEnabled) {
        AnalyticsLogger.logEvent("permission_bs_alarm_click")
        onAlarmPermissionChange()
    }
}
