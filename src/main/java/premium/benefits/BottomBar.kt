/*
 * Draws the rounded bottom navigation row: two tabs, a center image button, then two more tabs,
 * each in an equal-weight slot. Selection comes from the current back stack entry, observed as
 * state, so the row recomposes whenever navigation changes. A tap on a tab that is not current
 * goes through AdsManager.showInterMenu. Its Boolean callback decides only whether
 * AdsManager.onScreenTransition runs before NavigationHelper.navigate, which is called for either
 * value.
 */
package premium.benefits

import android.content.Context
import navigation.NavigationHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.action.Actions
import app.action.R
import app.ads4.AdsManager
import app.util2.findActivity
import app.theme.TextStyles
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rippleClickable


@Composable
fun BottomBar() {
    // When LocalNavigator provides null, a controller remembered in this composition is used
    // instead, so the bar still renders and tab taps act on that controller.
    val nav = LocalNavigator.current ?: rememberNavController()
    val entry by nav.currentBackStackEntryAsState()
    // This is null before any entry exists. Every selection check below then yields false because
    // of the == true comparison.
    val current = entry?.destination
    val theme = LocalAppTheme.current
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .clip(RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
            .background(theme.bottomBarColor)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All five children use weight(1f), so the row splits into five equal slots. These two
        // tabs sit left of the center button.
        for (tab in listOf(BottomTab.Home, BottomTab.Quran)) {
            // hierarchy walks from the destination up through its parent graphs. A tab therefore
            // stays highlighted while any screen nested in its graph shows, e.g. a detail screen
            // inside the Home graph still marks Home selected.
            val homeSelected = current?.hierarchy?.any { it.id == tab.graphId } == true
            BottomBarItemContent(
                selected = homeSelected, inactiveIcon = tab.icon,
                activeIcon = tab.selectedIcon, label = tab.title,
                modifier = Modifier.weight(1f),
                onClick = {
                    onHomeClick(current, tab, context, nav)
                })
        }

        // Center button between the two groups of tabs
        val quranSelected = current?.hierarchy?.any { it.id == R.id.center_tab } == true
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(if (quranSelected) R.drawable.ic_center_tab_selected else R.drawable.ic_center_tab),
                contentDescription = stringResource(R.string.center_tab),
                modifier = Modifier.size(46.dp).rippleClickable {
                    // The current selection is passed so that a tap on the already-selected center
                    // button is ignored.
                    onQuranClick(quranSelected, context, nav)
                }, contentScale = ContentScale.FillBounds
            )
        }

        for (tab in listOf(BottomTab.PrayerTimes, BottomTab.Calendar)) {
            val prayerSelected = current?.hierarchy?.any { it.id == tab.graphId } == true
            BottomBarItemContent(
                selected = prayerSelected,
                inactiveIcon = tab.icon,
                activeIcon = tab.selectedIcon,
                label = tab.title,
                modifier = Modifier.weight(1f),
                onClick = {
                    onPrayerTimesClick(current, tab, context, nav)
                })
        }
    }
}

private fun onQuranClick(
    quranSelected: Boolean, context: Context,
    nav: NavController
) {
    // When already on the center tab, there is no ad call and no navigation.
    if (!quranSelected) {
        AdsManager.showInterMenu(context.findActivity()) {
            onQuranPermissionResult(nav, it)
        }
    }
}

private fun onQuranPermissionResult(
    nav: NavController, granted: Boolean
) {
    // onScreenTransition runs only for a true result, but the navigation below runs either way.
    if (granted) {
        AdsManager.onScreenTransition()
    }
    NavigationHelper.navigate(nav, Actions.openCenterTab())
}

private fun onPrayerTimesClick(
    current: NavDestination?, prayerTab: BottomTab,
    context: Context, nav: NavController
) {
    // This reselect guard compares the exact destination id with destinationId, unlike the
    // hierarchy/graphId check used for highlighting. Tapping a highlighted tab from a nested
    // screen therefore still starts the ad flow and navigation.
    if (current != null && current.id == prayerTab.destinationId) {
        return
    }
    AdsManager.showInterMenu(context.findActivity()) {
        onPrayerTimesPermissionResult(nav, prayerTab, it)
    }
}

private fun onPrayerTimesPermissionResult(
    nav: NavController,
    prayerTab: BottomTab, granted: Boolean
) {
    if (granted) {
        AdsManager.onScreenTransition()
    }
    NavigationHelper.navigate(nav, prayerTab.directions)
}

private fun onHomeClick(
    current: NavDestination?, homeTab: BottomTab,
    context: Context, nav: NavController
) {
    // This uses the same exact-id guard as onPrayerTimesClick. Returning early skips both the ad
    // call and navigation.
    if (current != null && current.id == homeTab.destinationId) {
        return
    }
    AdsManager.showInterMenu(context.findActivity()) {
        onHomePermissionResult(nav, homeTab, it)
    }
}

/**
 * Navigates to the tab's directions whatever the Boolean was; only onScreenTransition depends on
 * it.
 */
private fun onHomePermissionResult(
    nav: NavController,
    homeTab: BottomTab, granted: Boolean
) {
    if (granted) {
        AdsManager.onScreenTransition()
    }
    NavigationHelper.navigate(nav, homeTab.directions)
}

@Composable
private fun BottomBarItemContent(
    selected: Boolean,
    inactiveIcon: Int,
    activeIcon: Int,
    label: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val theme = LocalAppTheme.current
    // Remembered so the same interaction source, and any ripple it is running, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // The ripple is unbounded with a 35dp radius, so it spreads past the Column's bounds as a
    // circle around the item. onClickLabel and role are left null.
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = 35.dp),
            onClick = onClick, onClickLabel = null, role = null, enabled = true
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One color serves both the icon tint and the label, so both always show the same selected
        // or unselected state.
        val contentColor =
            if (selected) theme.bottomBarActiveContentColor else theme.bottomBarContentColor

        Icon(
            painter = painterResource(
                if (selected) activeIcon else inactiveIcon
            ), contentDescription = stringResource(label),
            modifier = Modifier.size(
                24.dp
            ), tint = contentColor
        )

        // softWrap false with maxLines 1 and ellipsis keeps a long label on one line within the
        // slot width.
        Text(
            text = stringResource(
                label
            ), color = contentColor,
            overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
            style = TextStyles.textSuperTiny
        )
    }
}
