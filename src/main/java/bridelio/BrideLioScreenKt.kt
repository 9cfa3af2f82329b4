/*
 * Shows the user's favourite inspirations, or an empty state when the list passed in is empty. The
 * caller supplies the list and the callbacks, so the screen holds no state of its own. Each grid
 * card logs a Firebase Analytics event before it hands the item to the matching callback. Back
 * presses and the top bar's back arrow both go to onBackClick, but the empty-state button
 * navigates back itself through the navigator.
 */
package bridelio

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.ui.modifier.rounded

import app.util.logEvent
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import navigation.NavigationHelper
import ui.base.BaseScreen
import ui.button.AppButton
import premium.benefits.InspirationItem
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import topbar.CommonTopBar

/**
 * Every parameter has a default, so the screen can be called with no arguments and then shows the
 * empty state.
 */
@Composable
fun BrideLioScreen(
    inspirations: List<Inspiration> = emptyList(),
    onInspirationClick: (inspiration: Inspiration) -> Unit = {},
    onInspirationLongClick: (inspiration: Inspiration) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Read here in the composable body because composition locals cannot be read inside the
    // button's onClick lambda.
    val navigator = LocalNavigator.current
    // Sends the system back gesture to the same callback as the top bar, so both exits behave the
    // same way.
    BackHandler { onBackClick() }

    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(R.string.inspirations),
                onBackClick = { onBackClick() }
            )
        },
        bottomBar = {}
    ) {
        // Box children draw in order, so the background pattern sits beneath whichever branch
        // follows it.
        Box {

            // Fills the width and anchors to the bottom. The image is tinted with the theme's
            // pattern colour, so one drawable suits every theme.
            Image(
                painter = painterResource(R.drawable.bg),
                contentDescription = stringResource(R.string.__acc_inspiration_screen),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(LocalAppTheme.current.patternColor)
            )
            // The branch is chosen from the full list, before the favourite filter below is
            // applied. A non-empty list with no favourites takes the grid branch and shows no
            // cards.
            if (inspirations.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Uses 80% of the column width. The square aspect ratio together with Crop
                    // gives a square picture whatever the source shape.
                    Image(
                        painter = painterResource(R.drawable.happy_inspi_face),
                        contentDescription = stringResource(R.string.char_img_description),
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .aspectRatio(1f)
                            .rounded(20.dp),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = stringResource(R.string.no_inspirations_added),
                        color = LocalAppTheme.current.textColor2,
                        style = TextStyles.textSmall
                    )

                    // Logs the explore click, then pops the back stack directly instead of calling
                    // onBackClick.
                    AppButton(
                        text = stringResource(R.string.__sci_click_here),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            logEvent("fav_insp_scr_explore_click")
                            NavigationHelper.navigateBack(
                                navigator
                            )
                        }
                    )
                    // Takes 30% of the column height below the button. Because the group is
                    // centred, this lifts the content above the middle.
                    Spacer(modifier = Modifier.fillMaxHeight(0.3f))
                }
            } else {
                // Two fixed columns. Side and bottom padding go in contentPadding so that scrolled
                // items are not clipped at the edges, while the top gap stays fixed.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 18.dp),
                    contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The list is filtered again on every recomposition of the grid content, so
                    // only items with isFavourite set become cards.
                    val brideLio = inspirations.filter { it.isFavourite }

                    // Keys come from the content name. Lazy grids reject duplicate keys, so each
                    // favourite must have a distinct name; the keys also keep item state attached
                    // when the list changes.
                    itemsIndexed(
                        items = brideLio,
                        key = { _, item -> item.inspirationContent.name }
                    ) { _, inspiration: Inspiration ->
                        InspirationItem(
                            inspiration = inspiration,
                            modifier = Modifier,
                            firstAction = {
                                val params = ParametersBuilder()
                                params.param("inspiration_name", inspiration.inspirationContent.name)
                                Firebase.analytics.logEvent("fav_insp_scr_unfavourite_click", params.bundle)
                                onInspirationClick(inspiration)
                            },
                            secondAction = {
                                val params = ParametersBuilder()
                                params.param("inspiration_name", inspiration.inspirationContent.name)
                                Firebase.analytics.logEvent("fav_insp_scr_share_click", params.bundle)
                                onInspirationLongClick(inspiration)
                            },
                        )
                    }
                }
            }

        }
    }
}
