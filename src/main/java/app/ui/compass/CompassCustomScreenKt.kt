/*
 * Builds the compass customization screen as a stateless composable: it draws a live preview from
 * CompassCustomScreenUiState and sends every user action to the CompassCustomScreenInteraction
 * callbacks or to onBack. The preview stacks the base, dial, needle and qibla images inside one
 * square, and each image is sized by a value from the state. Below the preview, four customizer
 * controls read the same state fields and report changes. The preview therefore changes only when
 * the caller supplies a new state.
 */
package app.ui.compass

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ads4.AdsManager
import app.ads4.showBannerAd
import ui.base.BaseScreen
import ui.button.AppButton
import app.compass.dial.CompassBaseCustomizer
import app.compass.dial.CompassNeedleCustomizer
import app.compass.dial.CompassQiblaCustomizer
import app.compass.dial.CustomizeDial
import compass.CompassCustomScreenInteraction
import compass.CompassCustomScreenUiState
import app.theme.LocalAppTheme
import topbar.CommonTopBar
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import app.util.stringImageDescResource

/**
 * The default arguments let the screen be called with no parameters. Nothing here stores a change,
 * so every edit has to come back as a new state.
 */
@Composable
fun CustomCompassScreen(
    state: CompassCustomScreenUiState = CompassCustomScreenUiState(),
    callbacks: CompassCustomScreenInteraction = CompassCustomScreenInteraction(),
    onBack: () -> Unit = {}
) {
    // System back presses go to the same onBack as the top bar arrow, so both ways out behave
    // alike.
    BackHandler(onBack = onBack)

    // BaseScreen places the top bar, the bottom bar and the main content. The delete action sits
    // at the top bar's end and decides for itself whether to show.
    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(R.string.custom_compass_title),
                onBackClick = onBack,
                endContent = { DeleteButton(state, callbacks) }
            )
        },
        bottomBar = {
            Column {
                // The save button sits in a padded strip with the theme's surfaceVariant
                // background, above the banner ad.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(12.dp)
                ) {
                    // The click is logged to analytics before onSaveClick runs. The saving itself
                    // is left to the callback.
                    AppButton(
                        text = stringResource(R.string.save),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            AnalyticsLogger.logEvent("compass_custom_scr_save_click")
                            callbacks.onSaveClick()
                        }
                    )
                }
                // The banner is the last item in the bottom bar's column, so it stays below the
                // save strip.
                showBannerAd(AdsManager.bannerInUse)
            }
        }
    ) {
        // Content is split into a fixed preview at the top and a scrolling list of customizers
        // that takes the remaining height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 18.dp)
        ) {
            // Padding is applied before the width fraction, so the square's side is 90% of the
            // width left after 80dp. On a 400dp wide screen that is (400 - 80) x 0.9 = 288dp, and
            // aspectRatio makes the height match.
            Box(
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .fillMaxWidth(0.9f)
                    .aspectRatio(1f)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                // Images draw in declaration order, so the base is at the back and the qibla
                // marker is on top. The scale modifier changes only drawing around the image
                // center, not layout.
                Image(
                    painter = painterResource(state.base.imageId),
                    contentDescription = stringResource(R.string.compass_base),
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .scale(state.baseScale),
                    contentScale = ContentScale.Fit
                )

                // The dial layer is scaled by dialScale, the same value passed to CustomizeDial
                // below.
                Image(
                    painter = painterResource(state.dial.imageId),
                    contentDescription = stringImageDescResource(R.string.compass_dial),
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .scale(state.dialScale),
                    contentScale = ContentScale.Fit
                )

                // The needle layer draws over the dial and is scaled by needleScale.
                Image(
                    painter = painterResource(state.needle.imageId),
                    contentDescription = stringImageDescResource(R.string.compass_needle),
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .scale(state.needleScale),
                    contentScale = ContentScale.Fit
                )

                // The inner box gives the qibla marker the full square as its reference. A
                // qiblaDistance of 1 gives a vertical bias of -1, which is the top edge, while 0
                // keeps the marker centered. A qiblaScale of 1 makes the marker 15% of the
                // square's side.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The qibla marker is moved up by its distance and sized relative to the compass
                    Image(
                        painter = painterResource(state.qibla.imageId),
                        contentDescription = stringIconDescResource(R.string.compass_qibla),
                        modifier = Modifier
                            .align(BiasAlignment(0f, -state.qiblaDistance))
                            .fillMaxSize(state.qiblaScale * 0.15f)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // weight(1f) gives this column the height left under the preview, and verticalScroll
            // lets the controls scroll within it. The padding comes after the scroll modifier, so
            // it scrolls with the controls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 18.dp, top = 18.dp, end = 18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each customizer gets the current selection and value from the state, together
                // with the matching callback for changes.
                CompassBaseCustomizer(
                    base = state.base,
                    value = state.baseScale,
                    onBaseChange = callbacks.onBaseChange
                )
                // The dial customizer receives dialScale through its dialOpacity parameter.
                CustomizeDial(
                    dial = state.dial,
                    dialOpacity = state.dialScale,
                    onDialChange = callbacks.onDialChange
                )
                CompassNeedleCustomizer(
                    needle = state.needle,
                    value = state.needleScale,
                    onNeedleChange = callbacks.onNeedleChange
                )
                // The qibla customizer is the only one given two values, qiblaScale and
                // qiblaDistance, the same pair that sizes and places the marker in the preview.
                CompassQiblaCustomizer(
                    qibla = state.qibla,
                    value = state.qiblaScale,
                    otherValue = state.qiblaDistance,
                    onQiblaChange = callbacks.onQiblaChange
                )
                // Adds one more arrangement gap after the last customizer
                Spacer(Modifier)
            }
        }
    }
}
