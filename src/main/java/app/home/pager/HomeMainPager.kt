/*
 * Shows the two home cards in an endlessly alternating horizontal pager and moves it forward on a
 * timer. Even pages draw HomeImmerseItem and odd pages draw HomeKhatamItem, so the starting page
 * 1001 shows the Khatam card first. A LaunchedEffect keyed on the scroll state waits and then
 * animates to the next page.
 */
package app.home.pager

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.home.state.HomeUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeMainPager(
    uiState: HomeUiState,
    onImmerseClick: () -> Unit,
    onKhatamClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // Large page count with a middle start page so the pager can auto-advance
    val pagerState = rememberPagerState(initialPage = 1001, pageCount = { 10000 })

    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        contentPadding = PaddingValues(horizontal = (screenWidthDp * 0.1f).dp),
        pageSize = PageSize.Fixed((screenWidthDp * 0.8f).dp),
        pageSpacing = 12.dp,
        pageContent = { page ->
            when (page % 2) {
                0 -> {
                    HomeImmerseItem(onClick = onImmerseClick)
                }

                else -> {
                    HomeKhatamItem(uiState, onClick = onKhatamClick)
                }
            }
        }
    )

    // Auto-advance to the next page, waiting longer while the user is scrolling
    LaunchedEffect(pagerState.isScrollInProgress) {
        // The key changes whenever scrolling starts or stops, which cancels the pending delay and
        // starts a new one. The 500ms animation itself sets the scroll flag, so each automatic
        // step restarts this effect as well.
        if (pagerState.isScrollInProgress) {
            delay(10000L)
        } else {
            delay(3000L)
        }
        // The animation is launched in the composable's scope rather than the effect's. That way
        // the restart it triggers does not cancel the animation part-way through.
        coroutineScope.launch {
            val nextPage = pagerState.currentPage + 1
            pagerState.animateScrollToPage(nextPage, animationSpec = tween(500))
        }
    }
}
