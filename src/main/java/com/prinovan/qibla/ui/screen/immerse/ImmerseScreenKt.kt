/*
 * Shows the settings screen for the Immerse feature, using Compose. It has a notification switch
 * with a time, an automatic-mode switch, and Surah and Ayah pickers that appear only while
 * automatic mode is off, plus an "immerse now" action. The screen holds no state of its own:
 * everything it shows comes from ImmerseUiState. Each user action is first logged with logEvent
 * and then passed to the matching callback, so the caller must update uiState for the screen to
 * change. Surah and Ayah selection navigate directly through LocalNavigator, while every back
 * action goes through onBackPressed.
 */
package com.prinovan.qibla.ui.screen.immerse

import androidx.activity.compose.BackHandler
import app.theme.TextStyles
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.base.BaseScreen
import com.prinovan.qibla.R
import androidx.compose.material3.HorizontalDivider
import ui.control.AppSwitch
import app.immerse.ImmerseUiState
import app.immerse2.ImmerseNotificationView
import app.immerse2.ImmerseNowView
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rounded
import topbar.CommonTopBar
import app.util.logEvent

/**
 * Every parameter has a default, so the screen can be called with no arguments. It then shows an
 * empty ImmerseUiState, and every action does nothing beyond logging.
 */
@Composable
fun ImmerseScreen(
    uiState: ImmerseUiState = ImmerseUiState(),
    onNotificationToggle: (Boolean) -> Unit = {},
    onTimeChange: (Int) -> Unit = {},
    onAutoToggle: (Boolean) -> Unit = {},
    onImmerseNowClicked: () -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    // The navigator is read once from the composition local. It is used only by the Surah and Ayah
    // rows to open their selection routes.
    val navController = LocalNavigator.current

    // Intercepts the system back gesture so that it calls onBackPressed instead of the default
    // behaviour. The top-bar back button calls the same callback, so both ways out of the screen
    // act the same.
    BackHandler {
        onBackPressed()
    }

    BaseScreen(
        topBar = {
            Column {
                CommonTopBar(
                    title = stringResource(R.string.strPrayerRemainder),
                    onBackClick = { onBackPressed() }
                )
                // The divider sits inside the top-bar Column, so it is drawn directly under the
                // title bar rather than in the scrolling content.
                HorizontalDivider(color = LocalAppTheme.current.divider)
            }
        },
        bottomBar = {},
        overlayContent = {},
    ) {
        // The 18dp padding applies to every section below, and each section adds its own 12dp top
        // padding to space them out.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(18.dp)
        ) {

            //region Notifications
            ImmerseNotificationView(
                enabled = uiState.isNotificationEnabled,
                onToggle = {
                    if (!it) {
                        // The event name depends on the new switch value, false logs the turn-off
                        // event and true the turn-on event, and the value is then forwarded
                        // unchanged.
                        logEvent("immerse_now_scr_turn_off_noti")
                    } else {
                        logEvent("immerse_now_scr_turn_on_noti")
                    }
                    onNotificationToggle(it)
                },
                time = uiState.notificationTime,
                onTimeChanged = {
                    logEvent("immerse_scr_change_noti_time")
                    onTimeChange(it)
                }
            )

            // This row holds the automatic-mode control. Its minimum height of 48dp keeps it a
            // usable touch target even when the text is short.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .rounded(30.dp)
                    .background(LocalAppTheme.current.surfaceVariant)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Image(
                    painter = painterResource(R.drawable.icQuran),
                    contentDescription = stringResource(R.string.strWhichQuran),
                    modifier = Modifier.size(24.dp)
                )

                // weight(1f) gives the text all the width left after the icon and the switch,
                // which pushes the switch to the end of the row.
                Text(
                    text = stringResource(R.string.strWhichQuran),
                    modifier = Modifier.weight(1f),
                    color = LocalAppTheme.current.textColor2,
                    style = TextStyles.textTinyMedium
                )

                // The switch shows uiState.isAutoEnabled and does not flip itself. It moves only
                // after onAutoToggle leads to a new uiState, and that same flag also hides or
                // shows the manual pickers below.
                AppSwitch(
                    checked = uiState.isAutoEnabled,
                    onCheckedChange = {
                        if (it) {
                            logEvent("immerse_scr_turn_on_auto")
                        } else {
                            logEvent("immerse_scr_turn_off_auto")
                        }
                        onAutoToggle(it)
                    },
                )
            }

            // Manual Surah / Ayah selection, only while auto mode is off
            AnimatedVisibility(visible = !uiState.isAutoEnabled) {
                // Because this Column is inside AnimatedVisibility, both picker rows slide in and
                // out together when automatic mode changes.
                Column(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    //region Surah starts
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .rounded(30.dp)
                            .clickable { navController.navigate(ImmerseRoutes.surahSelection) }
                            .background(Color(0xFFF7F7F7))
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With a surah whose index is 2, the label becomes "2 - " followed by
                        // mergeTitle(), and String.format uses the default locale. When no surah
                        // is selected it falls back to the literal "Surah".
                        Text(
                            text = uiState.surah?.let {
                                "%d - %s".format(it.index, it.mergeTitle())
                            } ?: "Surah",
                            color = Color.Black,
                            style = TextStyles.textTinyMedium
                        )
                        Icon(
                            painter = painterResource(R.drawable.icArrowDown),
                            contentDescription = stringResource(R.string.strSelect),
                            tint = Color.Black
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .rounded(30.dp)
                            .clickable { navController.navigate(ImmerseRoutes.ayahSelection) }
                            .background(Color(0xFFF7F7F7))
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With an ayah whose index is 5, this shows "Ayah 5". When ayah is null,
                        // the text is "Ayah " with a trailing space and no number.
                        Text(
                            text = "Ayah ${uiState.ayah?.index ?: ""}",
                            color = Color.Black,
                            style = TextStyles.textTinyMedium
                        )
                        // The same arrow icon and content description as the Surah row mark this
                        // row as a dropdown-style selector.
                        Icon(
                            painter = painterResource(R.drawable.icArrowDown),
                            contentDescription = stringResource(R.string.strSelect),
                            tint = Color.Black
                        )
                    }
                }
            }

            //region NOW
            ImmerseNowView(
                modifier = Modifier.padding(top = 12.dp),
                onClick = {
                    logEvent("immerse_scr_immerse_now_click")
                    onImmerseNowClicked()
                }
            )
        }
    }
}
