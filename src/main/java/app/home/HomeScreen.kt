/*
 * Lays out the home dashboard as one scrolling two-column grid inside BaseScreen, with the chosen
 * background image drawn behind it. Nearly all data arrives as parameters with empty defaults, so
 * the screen can be composed before anything has loaded. The address is the exception: it is read
 * straight from LocationTracker's state. Taps are passed up through the callback parameters,
 * except the carousel's Immerse and Khatam taps, which log an event and navigate on their own.
 * HomeHeader is the private place-and-buttons row at the top of the grid.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.ActionOnlyNavDirections
import app.action.ActionIds
import app.clock.TimeOfDay
import app.home.component.HomeLiveBroadcast
import app.home.component.HomeMainButtons
import app.home.component.HomePrayerTimeView
import app.home.component.addInspirationItems
import app.home.pager.HomeMainPager
import app.home.state.HomeUiState
import app.qibla.device.LocationTracker
import app.theme.LocalNavigator
import app.theme.TextStyles
import app.util.logEvent
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import navigation.NavigationHelper
import ui.base.BaseScreen

/**
 * The home dashboard over the chosen background: the next prayer with its countdown on the arc of
 * today's times, the place, the feature tiles, the Immerse/Khatam carousel, the live broadcasts and
 * the inspirations; the bottom bar and its banner below.
 */
@Composable
fun HomeScreen(
    backgroundState: HomeUiState = HomeUiState(),
    todayTimes: PrayerTimesOfDay? = null,
    nextPrayerName: PrayerTimeType? = null,
    nextPrayerTime: TimeOfDay? = null,
    onPrayerSettingsClick: () -> Unit = {},
    onPrayerUpdateClick: () -> Unit = {},
    onGoToPrayerSettings: () -> Unit = {},
    onPermissionClick: () -> Unit = {},
    inspirations: List<Inspiration> = emptyList(),
    onInspirationLike: (Inspiration) -> Unit = {},
    onInspirationShare: (Inspiration) -> Unit = {},
) {
    // collectAsState recomposes the screen whenever the tracker publishes a new address. A null
    // address is shown as a placeholder in the header.
    val address by LocationTracker.addressLineState.collectAsState()
    // The navigator is read here, in composable scope, because the pager's click lambdas run
    // outside composition and cannot read a CompositionLocal themselves.
    val navigator = LocalNavigator.current

    // ContentScale.Crop fills the whole screen while keeping the image's aspect ratio, so its
    // edges may be cut off.
    BaseScreen(
        bottomBar = HomeFragmentComposables.headerRowContent,
        backgroundContent = {
            Image(
                painter = painterResource(backgroundState.background.imageId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        },
    ) {
        // Keys must be unique across the whole grid, including the items that addInspirationItems
        // adds, or the grid throws. They also let each item's state follow its key across
        // recompositions.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 18.dp),
        ) {
            // Each fixed section spans both columns, so it takes the full width.
            item(key = "header", span = { GridItemSpan(2) }) {
                // The place tap goes to onPermissionClick, the edit icon to onPrayerUpdateClick
                // and the settings icon to onGoToPrayerSettings.
                HomeHeader(
                    address = address,
                    onPlaceClick = onPermissionClick,
                    onBackgroundClick = onPrayerUpdateClick,
                    onSettingsClick = onGoToPrayerSettings,
                )
            }
            item(key = "prayerTime", span = { GridItemSpan(2) }) {
                // nextPrayerTime is passed as the view's now argument, and onPrayerSettingsClick
                // as its share-time action.
                HomePrayerTimeView(
                    day = todayTimes,
                    type = nextPrayerName,
                    now = nextPrayerTime,
                    modifier = Modifier.padding(horizontal = 18.dp),
                    onShareTimeClick = onPrayerSettingsClick,
                )
            }
            item(key = "buttons", span = { GridItemSpan(2) }) {
                HomeMainButtons(modifier = Modifier.padding(top = 12.dp))
            }
            item(key = "pager", span = { GridItemSpan(2) }) {
                // Each carousel tap first logs its event, then navigates with an action-only
                // direction, which carries no arguments.
                HomeMainPager(
                    uiState = backgroundState,
                    onImmerseClick = {
                        logEvent("home_scr_immerse_click")
                        NavigationHelper.navigate(navigator, ActionOnlyNavDirections(ActionIds.actionImmerse))
                    },
                    onKhatamClick = {
                        logEvent("home_scr_khatam_click")
                        NavigationHelper.navigate(navigator, ActionOnlyNavDirections(ActionIds.actionKhatamPlan))
                    },
                    modifier = Modifier.padding(top = 12.dp),
                )
            }
            item(key = "broadcast", span = { GridItemSpan(2) }) {
                HomeLiveBroadcast(modifier = Modifier.padding(start = 18.dp, top = 16.dp, end = 18.dp))
            }
            // Inspiration items come after the broadcast section; their favourite taps go to
            // onInspirationLike.
            addInspirationItems(
                inspirations = inspirations,
                onInspirationFavouriteClick = onInspirationLike,
                onInspirationShareClick = onInspirationShare,
            )
        }
    }
}

/**
 * The place line (a tap asks for the location when it is unknown) with the background and settings
 * buttons.
 */
@Composable
private fun HomeHeader(
    address: String?,
    onPlaceClick: () -> Unit,
    onBackgroundClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the place all the width left after the spacing and the two 24 dp icons.
        // Its click area covers both the pin and the text.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onPlaceClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Default.LocationOn, contentDescription = null, tint = Color.White)
            // A single line keeps a long address within the row's width instead of pushing the two
            // icons aside.
            Text(
                text = address ?: "--",
                maxLines = 1,
                style = TextStyles.createTextStyle(14, 500, Color.White),
            )
        }
        Icon(
            Icons.Default.Edit,
            contentDescription = stringResource(R.string.change_background),
            tint = Color.White,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onBackgroundClick),
        )
        Icon(
            Icons.Default.Settings,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onSettingsClick),
        )
    }
}
