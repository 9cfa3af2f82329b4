/*
 * Shows the home screen for a Khatam reading plan, choosing between an empty state and the plan's
 * content depending on whether the UI state holds a current plan. All data comes in through the
 * state parameter, and user actions go back out through the callbacks, except plan creation and
 * opening the Quran reader, which navigate directly through the navigator from the composition
 * local. Each of these click handlers logs an analytics event before it navigates or calls its
 * callback. System back and the top bar's back both call the same onBack.
 */
package com.prinovan.qibla.ui.screen.quran.khatam.home

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.action.Actions
import com.prinovan.qibla.R
import app.khatam.home.KhatamHomeUiState
import app.util.AnalyticsLogger
import ui.base.BaseScreen
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import com.prinovan.qibla.ui.screen.quran.khatam.component.KhatamEmptyState
import com.prinovan.qibla.ui.screen.quran.khatam.component.KhatamHomeContent
import khatam.component.KhatamHomeTopBar
import java.util.Date

@Composable
fun KhatamHomeScreen(
    state: KhatamHomeUiState = KhatamHomeUiState(),
    onTextChange: (String) -> Unit = {},
    onTargetDateSet: (Date) -> Unit = {},
    onContinueReading: () -> Unit = {},
    onToggle: (Boolean, Int) -> Unit = { _, _ -> },
    onConfirmDelete: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    // The navigator is read once here, and the click lambdas below capture it for their navigation
    // calls.
    val navController = LocalNavigator.current

    // Handling system back here sends it to the caller's onBack, the same callback the top bar
    // uses.
    BackHandler {
        onBack()
    }

    BaseScreen(
        topBar = {
            KhatamHomeTopBar(state, onConfirmDelete, onBack)
        },
    ) {
        // Box stacks its children, so the pattern image is drawn first and sits behind whichever
        // branch follows.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Background pattern, flipped and pinned to the bottom
            Image(
                painter = painterResource(R.drawable.bg_pattern),
                contentDescription = stringResource(R.string.pattern_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .rotate(180f)
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(LocalAppTheme.current.patternColor)
            )

            // Copying the plan into a local value lets the else branch pass it on as non-null.
            val plan = state.currentKhatamPlan
            if (plan == null) {
                // The trailing lambda handles the create click: it logs the event, then opens the
                // create-plan route.
                KhatamEmptyState {
                    AnalyticsLogger.logEvent("khatam_scr_create_click")
                    NavigationHelper.navigate(navController, KhatamDestinations.createPlanRoute())
                }
            } else {
                // The other callbacks are passed through unchanged.
                KhatamHomeContent(
                    plan = plan,
                    surahLastRead = state.surahLastRead,
                    juzLastRead = state.juzLastRead,
                    onTextChange = onTextChange,
                    onTargetDateSet = onTargetDateSet,
                    onOpenReaderActionClick = {
                        AnalyticsLogger.logEvent("khatam_scr_view_all_click")
                        NavigationHelper.navigate(navController, Actions.Companion.createQuranAction())
                    },
                    onContinueReadingClick = {
                        AnalyticsLogger.logEvent("khatam_scr_continue_reading_click")
                        onContinueReading()
                    },
                    onToggle = onToggle
                )
            }
        }
    }
}
