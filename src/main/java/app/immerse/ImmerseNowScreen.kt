/*
 * Renders the Immerse Now screen: a verse card over the theme's Immerse gradient, a player or an
 * audio pack banner with a banner ad at the bottom, and a finish view once playback ends.
 * ImmerseNowScreen reads what to show from PlayerState and passes user actions to
 * ImmerseNowHandlers or onBack. It also watches AudioAssetManager.selectedDownloadedFlow to choose
 * between the player and the banner. BaseScreenBrush stacks these layers inside AzkarScaffold. The
 * finish view is emitted after that frame, and its home action reuses onBack.
 */
package app.immerse

import androidx.activity.compose.BackHandler
import app.theme.TextStyles
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.audio.AudioAssetManager
import app.immerse2.ImmersePlayerView
import app.immerse2.showImmerseFinishView
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.ui.modifier.rippleClickable
import app.util.AnalyticsLogger
import ui.component.audiopack.AudioAssetBanner
import ui.base.BaseScreen
import com.prinovan.qibla.domain.model.theme.ThemeBackground
import premium.benefits.AzkarScaffold
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

/**
 * System back, the top bar button and the finish view's home action all lead to onBack, so the
 * caller alone decides how leaving the screen works.
 */
@Composable
fun ImmerseNowScreen(
    state: PlayerState = PlayerState(),
    handlers: ImmerseNowHandlers = ImmerseNowHandlers(),
    onBack: () -> Unit = {}
) {
    // collectAsState recomposes the screen each time the flow emits; a true value shows the player
    // and false shows the audio pack banner.
    val visible by AudioAssetManager.selectedDownloadedFlow.collectAsState()
    // BackHandler takes over the system back press for as long as this screen is composed, so back
    // goes through onBack rather than the default dispatcher.
    BackHandler { onBack() }
    BaseScreenBrush(
        topBar = {
            IconButton(
                onClick = { onBack() },
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(12.dp)
            ) {

            }
        },
        content = {
            Column {
                if (visible) {
                    ImmersePlayerView(state = state, callbacks = handlers)
                } else {
                    AudioAssetBanner()
                }
                // The banner ad sits under whichever branch was chosen above, so it shows whether
                // or not audio is available.
                showBannerAd(AdsManager.bannerInUse)
            }
        },
        background = {},
        brush = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This 1f spacer and the 2f spacer below share the free height in a 1:2 ratio,
                // which lifts the card above centre. For example, 300dp of free space puts 100dp
                // above the card and 200dp below it.
                Spacer(modifier = Modifier.weight(1f))

                // The card fades in and out with state.showContent, and the spacers keep their
                // ratio while it is hidden.
                AnimatedVisibility(
                    visible = state.showContent,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The outer padding leaves a margin, and clip comes before background so the
                    // fill takes the shape. Only the top-start and bottom-end corners are rounded,
                    // at 40dp. The inner padding then insets the text.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 40.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 40.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .background(LocalAppTheme.current.immerseContentBackground)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Verse text
                        Text(
                            text = state.ayah?.content ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyles.createTextStyle(20, 400, LocalAppTheme.current.immerseContent)
                        )

                        // English text
                        Text(
                            text = state.ayah?.contentEn ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyles.createTextStyle(16, 400, LocalAppTheme.current.immerseContent)
                        )
                    }
                }

                Spacer(modifier = Modifier.weight(2f))
            }
        }
    )
    // The finish view fades in when state.isEnded turns true and fades out when it turns false.
    AnimatedVisibility(
        visible = state.isEnded,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The replay event records a "surah-ayah" pair and uses 1 for any index that is missing.
        // For example, a null surah with ayah 5 is logged as "1-5".
        showImmerseFinishView(
            // Empty click handler keeps touches from reaching the screen below
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .rippleClickable {},
            onHomeClick = {
                AnalyticsLogger.logEvent("immerse_now_scr_home_click")
                onBack()
            },
            onImmerseNextVerseClick = {
                AnalyticsLogger.logEvent("immerse_now_scr_next_verse_click")
                handlers.onNext()
            },
            onReplayClick = {
                val params = ParametersBuilder()
                params.param("surah_ayah", "${state.surah?.index ?: 1}-${state.ayah?.index ?: 1}")
                Firebase.analytics.logEvent("immerse_now_scr_replay_click", params.bundle)
                handlers.onReplay()
            }
        )
    }
}

/**
 * The Immerse Now frame over the theme's Immerse gradient: the top bar, the brush layer (the
 * verse card) in the middle, and content (the player or the audio pack banner, and the banner ad)
 * at the bottom, over the background layer.
 */
@Composable
private fun BaseScreenBrush(
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
    background: @Composable () -> Unit,
    brush: @Composable () -> Unit,
) {
    // The scaffold fills the screen and paints the theme's Immerse brush behind every layer passed
    // in.
    AzkarScaffold(
        modifier = Modifier.fillMaxSize(),
        background = ThemeBackground.BrushColor(LocalAppTheme.current.immerseBackground),
    ) {
        // The background slot is emitted before BaseScreen, so it comes first inside the scaffold.
        background()
        // The content lambda is passed as BaseScreen's bottomBar, and the brush lambda, which
        // holds the verse card, becomes its main body.
        BaseScreen(topBar = topBar, bottomBar = content) { brush() }
    }
}
