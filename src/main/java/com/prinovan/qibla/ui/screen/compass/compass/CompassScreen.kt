/*
 * Draws a Compose compass screen from a CompassUIState. It shows either the live heading and qibla
 * angle or an upgrade prompt, above a compass view whose angles come from the state or from an
 * endless spinning animation. The last location and place name are collected from LocationTracker
 * flows, and the optional prayer times fill an info card. A saved fullscreen flag hides the top
 * bar, location details and style picker, and back presses clear it before navigating away. Clicks
 * are forwarded to the caller's callbacks, most of them after logging an analytics event.
 */
package com.prinovan.qibla.ui.screen.compass.compass

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import app.theme.TextStyles
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.base.BaseScreen
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import app.util.logEvent
import app.compass.ui.CompassUIState
import app.compass2.compassStyleSelector
import app.compass2.CustomCompassView
import app.compass2.CompassView
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.qibla.device.LocationTracker
import app.theme.AppColors
import app.ui.modifier.animatedPress
import app.ui.modifier.rippleClickable
import android.text.format.DateFormat
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.ActionOnlyNavDirections
import components.AppTopBar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rounded
import app.ads4.OfferingPackages
import res.R

@Composable
fun CompassScreen(
    state: CompassUIState,
    prayerTimesOfDay: PrayerTimesOfDay? = null,
    onRequestLocation: () -> Unit = {},
    onStyleSelected: (CompassStyle) -> Unit = {},
    onCustomCompassSelected: (CustomCompass) -> Unit = {},
    onMapClick: () -> Unit = {},
    onUpgradeClick: () -> Unit = {},
) {
    // The navigator comes from a composition local and is used by both the back handler and the
    // all-styles icon.
    val navController = LocalNavigator.current
    // Both flows are collected only while the lifecycle is at least STARTED. A null location
    // drives the placeholder texts and enables the request-location clicks further down.
    val location by LocationTracker.lastLocationState.collectAsStateWithLifecycle()
    val placeName by LocationTracker.addressLineState.collectAsStateWithLifecycle()
    // Keyed on the state object, so each new CompassUIState instance rebuilds the derived flag
    // from its current and qibla angles.
    val isAligned by remember(state) { derivedStateOf { isAlignedWithQibla(state) } }
    val theme = LocalAppTheme.current.compassTheme
    // Saved across configuration changes, so a rotation keeps the screen in fullscreen.
    var isFullscreen by rememberSaveable { mutableStateOf(false) }
    // The transition is remembered on every composition, but the animated value below is only
    // created while the preview case applies.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Users without access to the selected compass see a slowly spinning preview instead of the real heading.
    val rotationAngle = if (state.selectedCustomCompass == null && (state.isAvailable || OfferingPackages.isPremium())) {
        // Zero is a placeholder here: in this case both compass branches below pass the real
        // heading instead of this value.
        0f
    } else {
        // Counts down from 360 to 0 over 30000 ms. infiniteRepeatable restarts by default, so each
        // cycle jumps from 0 back to 360, which is the same orientation, and the dial keeps
        // turning in one direction.
        infiniteTransition.animateFloat(
            initialValue = 360f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(tween(30000)),
            label = "",
        ).value
    }

    // Intercepts system back: the first press only leaves fullscreen, and a press outside
    // fullscreen navigates back.
    BackHandler {
        if (isFullscreen) {
            isFullscreen = false
        } else {
            NavigationHelper.navigateBack(navController)
        }
    }

    // The top and bottom bar slots collapse in fullscreen, and the content Box then takes over the
    // status bar inset itself.
    BaseScreen(
        topBar = {
            AnimatedVisibility(
                visible = !isFullscreen,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                AppTopBar(
                    title = stringResource(R.string.compass),
                    actions = {
                        Row(
                            modifier = Modifier.padding(end = 24.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // scale only enlarges the drawing, so the icon still takes a 24 dp
                            // slot in the row's spacing.
                            Icon(
                                painter = painterResource(R.drawable.ic_fullscreen),
                                contentDescription = stringResource(R.string.fullscreen),
                                modifier = Modifier
                                    .size(24.dp)
                                    .scale(1.2f)
                                    .animatedPress().rippleClickable {
                                        logEvent("compass_scr_fullscr_click")
                                        isFullscreen = true
                                    },
                                tint = theme.topBarContentColor,
                            )
                            Icon(
                                painter = painterResource(R.drawable.ic_map),
                                contentDescription = stringResource(R.string.map),
                                modifier = Modifier
                                    .size(24.dp)
                                    .animatedPress().rippleClickable {
                                        logEvent("compass_scr_map_click")
                                        onMapClick()
                                    },
                                tint = theme.topBarContentColor,
                            )
                            // The current style's preview image doubles as the button that opens
                            // the all-styles destination.
                            Image(
                                painter = painterResource(state.compassStyle.previewId),
                                contentDescription = stringResource(R.string.compass_styles),
                                modifier = Modifier
                                    .size(24.dp)
                                    .animatedPress().rippleClickable {
                                        logEvent("compass_scr_all_styles_click")
                                        NavigationHelper.navigate(navController, ActionOnlyNavDirections(CompassDestinations.allStyles))
                                    },
                            )
                        }
                    },
                    drawBackground = theme.drawTopBar,
                    contentColor = theme.topBarContentColor,
                )
            }
        },
        bottomBar = {
            Column {
                // Outside fullscreen this spacer supplies the navigation bar inset. In fullscreen
                // that job moves to the spacer below the compass.
                AnimatedVisibility(
                    visible = !isFullscreen,
                    enter = expandVertically() + fadeIn(),
                    exit = shrinkVertically() + fadeOut(),
                ) {
                    Spacer(Modifier.navigationBarsPadding())
                }
                // The banner stays visible in both normal and fullscreen mode.
                showBannerAd(AdsManager.bannerInUse)
            }
        },
    ) {
        // Status bar padding is added only in fullscreen, because the hidden top bar no longer
        // occupies that space.
        Box(
            Modifier
                .fillMaxSize()
                .then(if (isFullscreen) Modifier.statusBarsPadding() else Modifier)
        ) {
            // Box stacks its children, so the logo is drawn first and the column that follows is
            // laid over it.
            if (theme.drawTopBar) {
                Image(
                    painter = painterResource(R.drawable.img_top_bar_logo),
                    contentDescription = stringResource(R.string.app_name),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The prompt is never shown for an available standard compass. Otherwise it
                // appears exactly when the user is not premium. For example, a selected custom
                // compass shows it for a non-premium user, while a premium user with an
                // unavailable standard style gets the angles.
                val showUpgrade = if (state.selectedCustomCompass == null && state.isAvailable) false else !OfferingPackages.isPremium()
                if (showUpgrade) {
                    Text(
                        text = stringResource(R.string.compass_premium_description),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyles.textMedium.copy(brush = theme.mainContentBrush),
                    )
                    // padding comes after clickable, so the whole row, including its horizontal
                    // padding, takes touches. heightIn keeps it at least 40 dp tall.
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .heightIn(min = 40.dp)
                            .rounded(10.dp)
                            .background(AppColors.secondaryGradient)
                            .clickable {
                                logEvent("compass_scr_upgrade_click")
                                onUpgradeClick()
                            }
                            .padding(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val priceText = buildString {
                            // buildString is inline, so the composable collectAsState call is
                            // allowed inside it. Until the package and its price are known the
                            // value is null, and the plain upgrade label is shown.
                            val formattedPrice = OfferingPackages.compassPackage.collectAsState().value
                                ?.product?.price?.formatted
                            if (formattedPrice != null) {
                                append(stringResource(R.string.upgrade_for))
                                append(" ")
                                append(formattedPrice)
                            } else {
                                append(stringResource(R.string.upgrade))
                            }
                        }
                        Text(
                            text = priceText,
                            color = Color.White,
                            style = TextStyles.textMediumBold,
                        )
                    }
                } else {
                    // Shows the heading rounded to a whole degree, for example 123.6 becomes
                    // "124°". It turns to the success color while isAligned holds.
                    Text(
                        text = "${state.currentAngle.roundToInt()}\u00b0",
                        modifier = Modifier.padding(top = 16.dp),
                        style = if (isAligned) {
                            TextStyles.createTextStyle(42, 600, AppColors.success)
                        } else {
                            TextStyles.createTextStyle(42, 600).copy(brush = theme.mainContentBrush)
                        },
                    )
                    // Uppercasing with Locale.ROOT keeps the label independent of the device's
                    // locale-specific case rules.
                    Text(
                        text = stringResource(R.string.qibla).uppercase(Locale.ROOT) + ": " +
                            state.qiblaAngle.roundToInt() + "\u00b0",
                        modifier = Modifier.padding(top = 2.dp),
                        style = TextStyles.textTiny.copy(brush = theme.mainContentBrush),
                    )
                }

                // weight(1f) gives the compass all vertical space left after the texts and the
                // bottom sections are measured.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    // The local copy lets the null check smart-cast to a non-null CustomCompass
                    // for the call below.
                    val customCompass = state.selectedCustomCompass
                    if (customCompass != null) {
                        // For a custom compass, only premium users get the real heading and qibla.
                        // Everyone else sees the spinning preview with the qibla marker at 0.
                        CustomCompassView(
                            customCompass,
                            if (!OfferingPackages.isPremium()) rotationAngle else state.currentAngle,
                            if (!OfferingPackages.isPremium()) 0f else state.qiblaAngle,
                            Modifier.fillMaxSize(),
                        )
                    } else {
                        val style = state.compassStyle
                        // The fallback applies exactly when rotationAngle is animating for a
                        // standard style, that is, when the style is unavailable and the user is
                        // not premium.
                        CompassView(
                            style,
                            if (!state.isAvailable && !OfferingPackages.isPremium()) rotationAngle else state.currentAngle,
                            if (!state.isAvailable && !OfferingPackages.isPremium()) 0f else state.qiblaAngle,
                            Modifier.fillMaxSize(),
                        )
                    }
                }

                // In fullscreen the bottom bar spacer is hidden, so this spacer keeps the content
                // above the navigation bar.
                AnimatedVisibility(
                    visible = isFullscreen,
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                    Spacer(Modifier.navigationBarsPadding())
                }

                // hideLocationDetails drops the section completely, while fullscreen only animates
                // it out and back in.
                if (!state.hideLocationDetails) {
                    AnimatedVisibility(
                        visible = !isFullscreen,
                        enter = expandVertically() + fadeIn(),
                        exit = shrinkVertically() + fadeOut(),
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // is24HourFormat follows the user's system clock setting. Missing
                            // prayer times or a missing sunrise fall back to "--:--".
                            val sunriseText = prayerTimesOfDay?.sunrise?.formatTime(DateFormat.is24HourFormat(LocalContext.current)) ?: "--:--"
                            // Formats the altitude with two decimals using the default locale, so
                            // 12.5 becomes "12.50 m" and the decimal separator can be a comma.
                            val altitudeText = location?.let { String.format("%.02f m", it.altitude) } ?: "--"
                            val maghribText = prayerTimesOfDay?.maghrib?.formatTime(DateFormat.is24HourFormat(LocalContext.current)) ?: "--:--"
                            PrayerInfoCard(
                                sunriseText,
                                altitudeText,
                                maghribText,
                                backgroundBrush = theme.timeCardBackgroundBrush,
                                contentBrush = theme.locationCardContentBrush,
                            )
                            // Prints longitude first, then latitude, as raw Double strings. The
                            // placeholder string is shown until a location arrives.
                            val coordinates = location?.let { "${it.longitude}, ${it.latitude}" }
                                ?: stringResource(R.string.location_unavailable)
                            // Both location texts only react to clicks while no location is known yet.
                            Text(
                                text = coordinates,
                                modifier = Modifier.clickable(enabled = location == null) { onRequestLocation() },
                                style = TextStyles.textSmall.copy(brush = theme.alternativeContentBrush),
                            )
                            // The row scrolls horizontally, so a long place name scrolls instead
                            // of wrapping. The 18 dp spacers scroll along as end margins.
                            Row(
                                Modifier
                                    .padding(top = 8.dp, bottom = 12.dp)
                                    .horizontalScroll(rememberScrollState())
                            ) {
                                Spacer(Modifier.width(18.dp))
                                // clickable sits before background and padding, so the whole
                                // padded chip takes touches.
                                Text(
                                    text = placeName ?: stringResource(R.string.location_unavailable),
                                    modifier = Modifier
                                        .rounded(20.dp)
                                        .clickable(enabled = location == null) { onRequestLocation() }
                                        .background(theme.locationCardBackgroundBrush)
                                        .padding(horizontal = 10.dp, vertical = 6.dp),
                                    style = TextStyles.textSmall.copy(brush = theme.alternativeContentBrush),
                                )
                                Spacer(Modifier.width(18.dp))
                            }
                        }
                    }
                }

                // hideStylePicker removes the picker entirely. Otherwise it is hidden only while
                // in fullscreen.
                if (!state.hideStylePicker) {
                    AnimatedVisibility(
                        visible = !isFullscreen,
                        enter = expandVertically() + fadeIn(),
                        exit = shrinkVertically() + fadeOut(),
                    ) {
                        // The selection callbacks go straight through, so style and custom compass
                        // choices reach the caller unchanged and without a logged event.
                        compassStyleSelector(
                            state.compassStyle,
                            state.unlockedCompasses,
                            onStyleSelected,
                            Modifier.padding(bottom = 12.dp),
                            state.selectedCustomCompass,
                            state.customCompasses,
                            onCustomCompassSelected,
                            theme.compassStyleCardBackgroundBrush,
                            theme.compassStyleSelectedBackgroundBrush,
                            theme.compassStyleSelectedBorderBrush,
                        )
                    }
                }
            }

            // Drawn last in the Box, so the exit icon lies above the compass column. It is the
            // only on-screen way out of fullscreen besides back.
            if (isFullscreen) {
                Column(Modifier.fillMaxWidth()) {
                    Icon(
                        painter = painterResource(R.drawable.ic_exit_fullscreen),
                        contentDescription = stringResource(R.string.exit_fullscreen),
                        modifier = Modifier
                            .align(Alignment.End)
                            .statusBarsPadding()
                            .padding(top = 24.dp, end = 22.dp)
                            .scale(1.2f)
                            .size(24.dp)
                            .animatedPress().rippleClickable {
                                logEvent("compass_scr_exit_fullscr_click")
                                isFullscreen = false
                            },
                        tint = theme.topBarContentColor,
                    )
                }
            }
        }
    }
}

// Aligned when the heading is within 3 degrees of the qibla direction, on either side of north.
private fun isAlignedWithQibla(state: CompassUIState): Boolean {
    // The absolute difference is rounded half up, so the tolerance is just under 3.5 degrees. For
    // example, heading 10 and qibla 12.6 give 2.6, which rounds to 3 and counts as aligned.
    // Heading 359.4 and qibla 1.0 give 358.4, which rounds to 358 and falls in the wrap-around
    // range.
    val difference = abs(state.currentAngle - state.qiblaAngle).roundToInt()
    return difference in 0..3 || difference in 357..360
}
