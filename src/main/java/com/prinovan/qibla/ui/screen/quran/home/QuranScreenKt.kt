/*
 * Renders the Quran home screen: a top bar with a settings button and audio banner, a Khatam
 * reading plan card, a two-tab selector, and a Surah or Juz list for the chosen tab. Data comes in
 * only as parameters (uiState, surahList, juzList). User actions leave either as caller callbacks
 * or as navigation through NavigationHelper, using the navigator from LocalNavigator. The only
 * local state is the selected tab. Every click handler logs an analytics event before it does
 * anything else.
 */
package com.prinovan.qibla.ui.screen.quran.home

import androidx.compose.animation.AnimatedContent
import navigation.NavigationHelper
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.MainNavGraphDirections
import app.R
import ui.component.audiopack.AudioAssetBanner
import ui.base.BaseScreen
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.Surah
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.quran.home.QuranComposables
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rounded
import app.ui.modifier.rippleClickable
import quran.readingplan.KhatamReadingPlan
import quran.readingplan.JuzPageView
import quran.readingplan.renderSurahPage
import app.quran.home.QuranUiState
import app.quran.home.QuranTab
import app.theme.AppColors
import topbar.HomeTopBar
import app.util.logEvent

/**
 * Only surahList and juzList are required. The mark-as-read callbacks default to no-ops, so unless
 * the caller wires them, those buttons only log an event. Settings, item and continue-reading
 * clicks navigate on their own whatever the caller passes.
 */
@Composable
fun QuranScreen(
    uiState: QuranUiState = QuranUiState(),
    surahList: List<Surah>,
    juzList: List<Juz>,
    expiryTime: Long = System.currentTimeMillis() + 1800000, // 30分钟 = 30 * 60 * 1000 ms
    onSettingsClick: () -> Unit = {},
    onSurahMarkedAsRead: (Surah) -> Unit = {},
    onJuzMarkedAsRead: (Juz) -> Unit = {}
) {
    // Read once per composition and captured by every click lambda below, so all navigation from
    // this screen goes through the same controller.
    val navController = LocalNavigator.current
    // Starts on the Surah tab. rememberSaveable restores the selection after configuration
    // changes. The state is private, so the caller can neither set nor observe which tab is shown.
    var selectedTab by rememberSaveable { mutableStateOf(QuranTab.Surah) }

    // Built as a lambda so BaseScreen decides where to place it; the settings row is stacked above
    // the audio banner.
    val topBar: @Composable () -> Unit = {
        Column {
            // The end slot holds a Box so the badge below can overlap the settings icon.
            HomeTopBar(
                title = stringResource(R.string.quran),
                endContent = {
                    Box(
                        modifier = Modifier.padding(end = 16.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_settings),
                            contentDescription = stringResource(R.string.settings),
                            modifier = Modifier
                                .size(24.dp)
                                .rippleClickable {
                                    // The caller's callback runs before navigation, and the screen
                                    // navigates to settings regardless of what the callback does.
                                    logEvent("quran_scr_settings_click")
                                    onSettingsClick()
                                    NavigationHelper.navigate(navController, QuranFragmentDirections.actionQuranToQuranSettings())
                                },
                            tint = LocalAppTheme.current.textColorTitle
                        )
                        // Badge over the settings icon, hidden while loading
                        if (!uiState.isSettingsOpened) {
                            // Drawn only while uiState.isSettingsOpened is false, pinned to the
                            // Box's top-end corner at 12dp so it sits over the 24dp icon.
                            Icon(
                                painter = painterResource(R.drawable.ic_badge),
                                contentDescription = stringResource(R.string.badge),
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(12.dp),
                                tint = Color.Red
                            )
                        }
                    }
                }
            )
            AudioAssetBanner()
        }
    }

    // The column below becomes BaseScreen's body between the top and bottom bars.
    BaseScreen(
        topBar = topBar,
        bottomBar = QuranComposables.lambda1
    ) {
        // The 18dp padding applies on all four sides, around the plan card, tabs and list alike.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp)
        ) {
            // Khatam reading plan section
            KhatamReadingPlan(
                onClick = {
                    logEvent("quran_scr_khatam_click")
                    NavigationHelper.navigate(navController, MainNavGraphDirections.actionGlobalKhatamPlan())
                },
                modifier = Modifier
                    .padding(bottom = 12.dp)
            )

            // Tab selection
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tab selector
                QuranTab.entries.forEach { tab ->
                    Text(
                        text = stringResource(tab.labelRes),
                        modifier = Modifier
                            .weight(1f)
                            .rounded(8.dp)
                            .background(
                                if (selectedTab == tab) AppColors.primary
                                else LocalAppTheme.current.surfaceVariant
                            )
                            .clickable {
                                // Only picks the analytics event name; a new QuranTab entry would
                                // need its own branch here and in the content switch below.
                                when (tab) {
                                    QuranTab.Surah -> {
                                        logEvent("quran_scr_surah_tab_click")
                                    }
                                    QuranTab.Juz -> {
                                        logEvent("quran_scr_juz_tab_click")
                                    }
                                }
                                // Changing this recomposes the tab colours and retargets
                                // AnimatedContent. Tapping the already selected tab still logs an
                                // event but leaves the content unchanged.
                                selectedTab = tab
                            }
                            .padding(6.dp),
                        color = if (selectedTab == tab) Color.White else LocalAppTheme.current.textColorTitle,
                        style = TextStyles.createTextStyle(14, 500),
                        textAlign = TextAlign.Center
                    )
                }
            }

            // Content based on selected tab
            AnimatedContent(
                targetState = selectedTab,
                label = ""
            ) { tab ->
                when (tab) {
                    // The Khatam plan appears on exactly one tab, chosen by followJuz. For
                    // example, a plan with followJuz = true gives this tab null and the Juz tab
                    // the plan; with no plan, both get null.
                    QuranTab.Surah -> {
                        // The Surah tab reads uiState.lastBookmark, while the Juz tab reads
                        // uiState.bookmark. Item clicks log the surah index through Firebase
                        // directly, then open the reader at that surah. Despite its name,
                        // onMarkAsReadClick resumes reading at the bookmark's surah and ayah, and
                        // does nothing beyond logging when lastBookmark is null. Marking a surah
                        // as read is only forwarded to the caller; this screen changes no state
                        // itself.
                        renderSurahPage(
                            surahList = surahList,
                            plan = if (uiState.khatamPlan != null && !uiState.khatamPlan.followJuz)
                                uiState.khatamPlan else null,
                            bookmark = uiState.lastBookmark,
                            onSurahClick = { surah ->
                                val params = ParametersBuilder()
                                params.param("surah_index", surah.index.toString())
                                Firebase.analytics.logEvent("quran_scr_surah_item_click", params.bundle)
                                NavigationHelper.navigate(navController, 
                                    QuranFragmentDirections.actionQuranToReadQuran(surahIndex = surah.index)
                                )
                            },
                            onMarkAsReadClick = {
                                logEvent("quran_scr_continue_reading_click")
                                uiState.lastBookmark?.let { bookmark ->
                                    NavigationHelper.navigate(navController, 
                                        QuranFragmentDirections.actionQuranToReadQuran(
                                            surahIndex = bookmark.surahIndex,
                                            ayahIndex = bookmark.surahAyahIndex
                                        )
                                    )
                                }
                            },
                            onSurahAction = {surahVal ->
                                logEvent("quran_scr_mark_as_read_click")
                                onSurahMarkedAsRead(surahVal)
                            }
                        )
                    }
                    // Gets the plan only when followJuz is true, the mirror of the Surah tab's
                    // condition.
                    QuranTab.Juz -> {
                        // Item clicks open the reader by juzIndex. Resuming from the bookmark
                        // instead opens it by surah and ayah, using juzSurahIndex and
                        // juzAyahIndex. A null uiState.bookmark makes that click log only. Marking
                        // a Juz as read is passed straight to onJuzMarkedAsRead.
                        JuzPageView(
                            juzList = juzList,
                            plan = if (uiState.khatamPlan != null && uiState.khatamPlan.followJuz)
                                    uiState.khatamPlan else null,
                            bookmark = uiState.bookmark,
                            onJuzClick = { juz ->
                                val params = ParametersBuilder()
                                params.param("juz_index", juz.index.toString())
                                Firebase.analytics.logEvent("quran_scr_juz_item_click", params.bundle)
                                NavigationHelper.navigate(navController, 
                                    QuranFragmentDirections.actionQuranToReadQuran(juzIndex = juz.index)
                                )
                            },
                            onBookmarkClick = {
                                logEvent("quran_scr_continue_reading_click")
                                uiState.bookmark?.let { bookmark ->
                                    NavigationHelper.navigate(navController, 
                                        QuranFragmentDirections.actionQuranToReadQuran(
                                            surahIndex = bookmark.juzSurahIndex,
                                            ayahIndex = bookmark.juzAyahIndex
                                        )
                                    )
                                }
                            },
                            onJuzSelected = {juzVal ->
                                logEvent("quran_scr_mark_as_read_click")
                                onJuzMarkedAsRead(juzVal)
                            }
                        )
                    }
                }
            }
        }
    }
}
