/*
 * Adds the inspiration section to a two-column lazy grid: a full-width title item followed by one
 * InspirationItem per inspiration. The favourite and share actions on each item first log an
 * analytics event carrying the inspiration's name. They then hand the inspiration to the caller's
 * callback, so any state change is left to the caller.
 */
package app.home.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import premium.benefits.InspirationItem

fun LazyGridScope.addInspirationItems(
    inspirations: List<Inspiration>,
    onInspirationFavouriteClick: (Inspiration) -> Unit,
    onInspirationShareClick: (Inspiration) -> Unit,
) {
    // A span of 2 makes the title fill a whole row, so the first inspiration always starts a new
    // row in the left column.
    item(
        key = "inspirationTitle",
        span = { GridItemSpan(2) },
        content = HomeInspirationSingletons.homeInspirationItem
    )

    // Items are keyed by content name, so names must be unique within the list, because the lazy
    // grid rejects duplicate keys.
    items(inspirations.size, key = { inspirations[it].inspirationContent.name }) {
        val inspiration = inspirations[it]
        // Even indices fall in the left column and get an 18dp start margin; odd indices fall in
        // the right column and get an 18dp end margin. For example, index 3 gets 0dp start and
        // 18dp end.
        val startMargin = if (it % 2 == 0) 18.dp else 0.dp
        val endMargin = if (it % 2 == 0) 0.dp else 18.dp

        InspirationItem(
            inspiration = inspiration,
            modifier = Modifier.padding(start = startMargin, top = 12.dp, end = endMargin),
            firstAction = {
                if (inspiration.isFavourite) {
                    // The event is chosen from isFavourite before the callback runs, so tapping an
                    // item that is already a favourite logs the unfavourite event.
                    Firebase.analytics.logEvent(
                        "home_scr_insp_unfavourite_click",
                        ParametersBuilder().apply {
                            param("inspiration_name", inspiration.inspirationContent.name)
                        }.bundle
                    )
                } else {
                    Firebase.analytics.logEvent(
                        "home_scr_insp_favourite_click",
                        ParametersBuilder().apply {
                            param("inspiration_name", inspiration.inspirationContent.name)
                        }.bundle
                    )
                }

                onInspirationFavouriteClick(inspiration)
            },
            secondAction = {
                Firebase.analytics.logEvent(
                    "home_scr_insp_share_click",
                    ParametersBuilder().apply {
                        param("inspiration_name", inspiration.inspirationContent.name)
                    }.bundle
                )
                onInspirationShareClick(inspiration)
            }
        )
    }
}
