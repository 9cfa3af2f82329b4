/*
 * Draws the home screen's horizontal strip of square feature buttons, one per HomeItem entry, and
 * sends each tap to its screen. HomeMainButtons reads the visited-features map from
 * CompassStateHolder as Compose state and builds each tile through HomeMainIconButton. Every click
 * goes through AdsManager.showInterHomeFeature, and navigation runs only inside the callback
 * handed to it. Each branch logs an analytics event before it navigates. The Widget branch also
 * opens the settings home and then marks the widget feature visited, which changes the state read
 * here and clears that tile's badge on the next recomposition.
 */
package app.home.component

import android.content.Context
import navigation.NavigationHelper
import app.theme.TextStyles
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.navOptions
import app.action.Actions
import app.action.ActionIds
import app.ads4.AdsManager
import app.compass3.CompassStateHolder
import app.util2.findActivity
import app.home.PlayerActions
import app.home.model.HomeItem
import app.settings.SettingsDestinations
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import app.ui.modifier.rounded
import app.ui.modifier.coloredShadow
import com.prinovan.qibla.domain.model.FeatureVisited
import premium.benefits.BadgeBox

@Composable
fun HomeMainButtons(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val navController = LocalNavigator.current
    // collectAsState makes this composable recompose whenever the visited-features map changes. A
    // feature with no entry reads as null, and null fails the != true check below, so an
    // unrecorded feature counts as unvisited and its tile shows the badge.
    val visitedFeatures by CompassStateHolder.getVisitedFeatures().collectAsState()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Row for the buttons
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 18.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                items(HomeItem.entries) { item ->
                    val defaultImageResId = item.icon
                    val defaultTextResId = item.label
                    // The widget button carries a badge until the widget feature has been visited
                    val showBadge =
                        item == HomeItem.Widget && visitedFeatures[FeatureVisited.WIDGET] != true

                    HomeMainIconButton(
                        icon = defaultImageResId,
                        label = defaultTextResId,
                        showBadge = showBadge
                    ) {
                        // findActivity turns the composition's Context into an Activity for the ad
                        // call. The destination code is the trailing lambda, so whether and when
                        // any navigation happens depends on AdsManager invoking that callback.
                        AdsManager.showInterHomeFeature(context.findActivity()) {
                            // Each HomeItem entry has its own branch here. A new entry added to
                            // the enum needs a branch of its own with an event name and a
                            // destination.
                            when (item) {
                                HomeItem.Kalimas -> {
                                    // Event names follow the pattern home_scr_<feature>_click. The
                                    // log call comes before navigate, so the click is counted even
                                    // if the navigation call throws.
                                    AnalyticsLogger.logEvent("home_scr_kalimas_click")
                                    NavigationHelper.navigate(navController, PlayerActions.kalimas)
                                }

                                HomeItem.Names -> {
                                    AnalyticsLogger.logEvent("home_scr_names_click")
                                    NavigationHelper.navigate(navController, PlayerActions.names)
                                }

                                HomeItem.Duas -> {
                                    AnalyticsLogger.logEvent("home_scr_duas_click")
                                    NavigationHelper.navigate(navController, PlayerActions.duas)
                                }

                                HomeItem.Azkar -> {
                                    AnalyticsLogger.logEvent("home_scr_azkar_click")
                                    NavigationHelper.navigate(navController, PlayerActions.azkar)
                                }

                                HomeItem.Tasbih -> {
                                    AnalyticsLogger.logEvent("home_scr_tasbih_click")
                                    NavigationHelper.navigate(navController, PlayerActions.tasbih)
                                }

                                // Unlike the other branches, this one makes two navigation calls
                                // and then writes state, in that order.
                                HomeItem.Widget -> {
                                    AnalyticsLogger.logEvent("home_scr_widget_click")
                                    NavigationHelper.navigate(navController, Actions.widget)
                                    // This pushes the settings home after the widget destination,
                                    // and popUpTo names Khatam's action, which no back stack entry
                                    // is, so nothing is removed: back from settings returns to the
                                    // widget screen, then to this screen.
                                    NavigationHelper.navigateWithOptions(
                                        navController,
                                        SettingsDestinations.home,
                                        navOptions {
                                            popUpTo(ActionIds.home) {
                                                inclusive = true
                                            }
                                        }
                                    )
                                    // This runs only inside the ad callback and after both
                                    // navigations. The badge therefore stays until the callback
                                    // fires, then disappears through the state collected at the
                                    // top of HomeMainButtons.
                                    CompassStateHolder.markFeatureVisited(FeatureVisited.WIDGET)
                                }
                            }
                        }
                    }
                }
            },
        )
    }
}

/**
 * icon and label are resource ids. label supplies both the visible text and, through
 * stringIconDescResource, the image's content description, so one id drives both.
 */
@Composable
private fun HomeMainIconButton(
    icon: Int,
    label: Int,
    showBadge: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The shadow is applied before size, so it wraps the fixed 60dp
    // tile. The background and border follow rounded(10.dp) and use the same 10dp radius as the
    // shadow shape, so all three layers share one outline. clickable comes after them, so the
    // whole tile takes taps.
    Column(
        modifier = modifier
            .coloredShadow(
                blur = 3.dp,
                color = Color.Black.copy(alpha = 0.45f),
                shape = RoundedCornerShape(10.dp),
                offsetY = 2.dp,
            )
            .size(60.dp)
            .rounded(10.dp)
            .background(LocalAppTheme.current.tertiary)
            .border(
                1.dp,
                LocalAppTheme.current.homeMainButtonsGradient,
                RoundedCornerShape(10.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 32dp icon sits inside BadgeBox, which gets the showBadge value worked out per item
        // in HomeMainButtons.
        BadgeBox(visible = showBadge, iconSize = 14.dp) {
            Image(
                painter = painterResource(icon),
                contentDescription = stringIconDescResource(label),
                modifier = Modifier.size(32.dp),
            )
        }
        // maxLines = 1 keeps a long label on one line instead of wrapping inside the 60dp tile.
        // basicMarquee with Int.MAX_VALUE iterations then scrolls any label that overflows for as
        // long as it is shown. Labels that fit stay still.
        Text(
            text = stringResource(label),
            modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
            maxLines = 1,
            style = TextStyles.createTextStyle(fontSize = 12, fontWeight = 500, color = LocalAppTheme.current.textColorTitle),
        )
    }
}
