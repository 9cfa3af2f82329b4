/*
 * Lists one card per widget in a scrolling column, each with a title, a preview image and an add
 * label. A tap sends only the card's index in widgetCards to onWidgetClick, and the caller maps
 * that index to a widget, so the order of that list is part of the contract. The top-bar arrow and
 * system back both call onBackClick, and a banner ad fills the bottom bar.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.theme.LocalAppTheme
import app.theme.TextStyles
import topbar.CommonTopBar
import ui.base.BaseScreen

/**
 * One card per widget, in the order WidgetSettingsFragment.pinWidget reads the index: the two
 * prayer-time layouts, then the dua of the day.
 */
private val widgetCards = listOf(
    Drawables.widgetBackground to ResourceIds.widgetPrayerTimes1,
    Drawables.prayerTimeBackground to ResourceIds.widgetPrayerTimes2,
    Drawables.duasWidgetBackground to ResourceIds.widgetDuasOfTheDay,
)

/**
 * Stateless: a tap on a card only reports the card's index.
 */
@Composable
fun WidgetSettingsScreen(
    onBackClick: () -> Unit = {},
    onWidgetClick: (Int) -> Unit = {}
) {
    // Sends system back to the same callback as the top-bar arrow, so both ways out run one
    // handler instead of the host's default back behaviour.
    BackHandler(onBack = onBackClick)

    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(ResourceIds.widget),
                onBackClick = onBackClick
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The pair is read as image first, then title string, matching widgetCards. Index
                // 0 and 1 are the prayer-time layouts and 2 is the dua card. Clip comes before
                // clickable, so the ripple stays inside the rounded corners.
                widgetCards.forEachIndexed { index, (preview, title) ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { onWidgetClick(index) }
                            .background(LocalAppTheme.current.surfaceVariant)
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The title names the widget, which is why the preview below gets no
                        // content description.
                        Text(
                            text = stringResource(title),
                            color = LocalAppTheme.current.textColor2,
                            style = TextStyles.textMediumBold
                        )
                        // Crop fills the fixed 160dp height at full width and cuts off whatever
                        // part of the picture does not fit that ratio.
                        Image(
                            painter = painterResource(preview),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth().height(160.dp).clip(RoundedCornerShape(10.dp))
                        )
                        // Every card shows the same label. The whole card takes the tap, not just
                        // this text.
                        Text(
                            text = stringResource(ResourceIds.widgetAdd),
                            color = LocalAppTheme.current.textColor,
                            style = TextStyles.textSmallMedium
                        )
                    }
                }
            }
        },
        bottomBar = { showBannerAd(AdsManager.bannerInUse) }
    )
}
