/*
 * Shows a full-screen native ad as one page of an onboarding pager. While the loader reports an
 * impression, a looping Lottie animation and a message sit underneath the ad, and a top-right Next
 * pill scrolls the pager forward one page. Three sources drive it: the loader's impression flow, a
 * local flag set by the ad renderer's content callback, and whether the pager is on page index 2.
 * A keyed effect uses them to advance the pager automatically after a wait, and the configured
 * layout string decides whether Next appears.
 */
package app.onboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads4.AdsManager
import app.action.Drawables
import app.action.LayoutIds
import app.action.RawIds
import app.action.ResourceIds
import app.config.ConfigHolder
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.background
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import monetization.ui.ads.renderAdContent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * The page value is passed to the ad renderer as its refresh key, and the pager state is both read
 * for the current page and scrolled by the automatic and manual advances.
 */
@Composable
fun OnboardFullscreenNative(
    page: Int,
    pagerState: PagerState
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts false and changes only through the renderer's onContentShown callback. Because it is
    // remembered, it survives recomposition but resets when this composable leaves composition.
    val showNext = remember { mutableStateOf(false) }
    val loader = AdsManager.nativeObFullscreen
    // Each new value from the impression flow recomposes this function and restarts the effect
    // below, since the same value is used as an effect key.
    val onIsLoaded by loader.onImpressionFlow.collectAsState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every page
    // change. Index 2 is the third page.
    val lastPage = remember { derivedStateOf { pagerState.currentPage == 2 } }
    // Both flags compare the same config string, so at most one of them is true, and any other
    // value leaves both false.
    val isAdmob = ConfigHolder.adsLayoutConfig.layout_native_onboard_fullscr == "admob"
    val isMeta = ConfigHolder.adsLayoutConfig.layout_native_onboard_fullscr == "meta"
    // Plain snapshots of the state values, so the effect keys are fixed for each composition.
    val showNextValue = showNext.value
    val isLastPage = lastPage.value
    val isNextButtonVisible = onIsLoaded

    // Moves on to the next page after a short wait once the ad is shown
    LaunchedEffect(showNextValue, isLastPage, isNextButtonVisible) {
        if (isNextButtonVisible || (showNextValue && isLastPage)) {
            // If any key changes before five seconds pass, the effect restarts and this wait is
            // cancelled. For example, if showNext goes false after three seconds, no scroll
            // happens.
            delay(5000L)
            // The scroll runs in the remembered scope, so once started it keeps going even if a
            // key change cancels the effect during the animation.
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .background(Color.LightGray.copy(alpha = 0.4f))
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so this placeholder stays beneath the ad content rendered afterwards in the
        // same Box.
        if (onIsLoaded) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(RawIds.onboardAnimation)
                )
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(1f),
                    iterations = com.airbnb.lottie.compose.LottieConstants.IterateForever
                )

                Text(
                    text = stringResource(ResourceIds.adOverlayMessage),
                    style = TextStyles.createTextStyle(24, 600, Color.Black),
                    textAlign = TextAlign.Center
                )
            }
        }
        // Keyed by the page value. The callback's boolean overwrites showNext each time, so it can
        // also turn the flag back off.
        renderAdContent(
            adGroup = loader,
            layoutResId = LayoutIds.nativeFullscreenAd,
            modifier = Modifier.fillMaxSize(),
            refreshKey = page,
            onContentShown = { showNext.value = it },
        )
        // With an "admob" layout and no impression, Next stays hidden even after content is shown.
        // A "meta" layout always shows it, and an impression shows it under any layout.
        if ((showNext.value && !isAdmob) || onIsLoaded || isMeta) {
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .align(Alignment.TopEnd)
                    .heightIn(min = 40.dp)
                    .rounded(20.dp)
                    .clickable {
                        // The click is logged before the scroll is launched, so it is recorded
                        // even if the scroll is later interrupted.
                        AnalyticsLogger.logEvent("onboard_fsn_scr_next_click")
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                    .background(863094892L)
                    .border(1.dp, Color(4285646956L), RoundedCornerShape(20.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(ResourceIds.nextButtonLabel),
                    style = TextStyles.createTextStyle(14, 500, Color.Black),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Icon(
                    painter = painterResource(Drawables.nextIcon),
                    contentDescription = stringIconDescResource(ResourceIds.nextIconDescription),
                    tint = AppColors.primary
                )
            }
        }
    }
}
