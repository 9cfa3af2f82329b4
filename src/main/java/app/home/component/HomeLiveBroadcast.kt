/*
 * Renders a home-screen row of two equal-width tappable live broadcast cards, Makkah and Medina.
 * Each card is a cropped 2:1 rounded thumbnail with a centred white overlay icon and a LiveTag
 * badge in the bottom-end corner, shown above an icon and a one-line title. A tap calls
 * onMakkahClick or onMedinaClick with the NavController read from LocalNavigator. That handler
 * logs an event and navigates to the broadcast player for the video id held in
 * ConfigHolder.commonConfig. The two cards differ only in drawables, strings, event name and
 * config field, so a layout change to one must be repeated in the other to keep them matching.
 */
package app.home.component

import androidx.compose.foundation.Image
import navigation.NavigationHelper
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.config.ConfigHolder
import app.home.PlayerActions
import androidx.navigation.NavController
import app.theme.LocalNavigator
import app.theme.LocalAppTheme
import app.util.logEvent
import app.util.stringIconDescResource

@Composable
fun HomeLiveBroadcast(
    modifier: Modifier = Modifier
) {
    // Read once here in composable scope because CompositionLocals cannot be read inside the
    // clickable lambdas, and both click handlers capture this same controller.
    val navigator = LocalNavigator.current
    // The 12dp spacedBy gap is fixed, and both children take weight(1f), so each card gets half of
    // the width left after the gap.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = 12.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable sits on the whole column, so the thumbnail and the caption together form the
        // tap target for this card.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { onMakkahClick(navigator) },
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // aspectRatio(2f) derives the height from the weighted width, so a card 160dp wide is
            // 80dp tall. clip comes before paint, so the cropped image is drawn inside the 10dp
            // rounded corners.
            Box(
                modifier = Modifier
                    .aspectRatio(2f)
                    .clip(RoundedCornerShape(10.dp))
                    .paint(
                        painterResource(id = Drawables.makkahLiveBackground),
                        contentScale = ContentScale.Crop
                    ),
            ) {
                // The tint makes the overlay icon white whatever colours the drawable itself
                // carries.
                Icon(
                    painter = painterResource(id = Drawables.broadcastOverlayIcon),
                    contentDescription = stringIconDescResource(ResourceIds.broadcastOverlayIconDescription),
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.White
                )
                // The 6dp padding keeps the badge inset from the thumbnail's bottom-end corner
                // instead of touching the rounded edge.
                LiveTag(
                    Modifier
                        .padding(6.dp)
                        .align(Alignment.BottomEnd)
                )
            }

            // The caption row centres the icon and title with a 4dp gap between them.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterHorizontally
                )
            ) {
                Image(
                    painter = painterResource(id = Drawables.makkahIcon),
                    contentDescription = stringIconDescResource(ResourceIds.makkahIconDescription),
                    modifier = Modifier.size(24.dp)
                )
                // The title is limited to one line and ellipsized when it does not fit. Its colour
                // comes from LocalAppTheme, so the caption follows the current theme, unlike the
                // fixed white overlay icon.
                Text(
                    text = stringResource(ResourceIds.makkahTitle),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.createTextStyle(
                        fontSize = 11,
                        fontWeight = 700,
                        color = LocalAppTheme.current.textColor
                    )
                )
            }
        }
        // Mirrors the Makkah column; only the drawables, strings and click handler differ.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { onMedinaClick(navigator) },
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the same 2:1 ratio as the first thumbnail, so both cards are equally tall when
            // their weighted widths match.
            Box(
                modifier = Modifier
                    .aspectRatio(2f)
                    .clip(RoundedCornerShape(10.dp))
                    .paint(
                        painterResource(id = Drawables.medinaLiveBackground),
                        contentScale = ContentScale.Crop
                    ),
            ) {
                Icon(
                    painter = painterResource(id = Drawables.broadcastOverlayIcon),
                    contentDescription = stringIconDescResource(ResourceIds.broadcastOverlayIconDescription),
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.White
                )
                LiveTag(
                    Modifier
                        .padding(6.dp)
                        .align(Alignment.BottomEnd)
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterHorizontally
                )
            ) {
                Image(
                    painter = painterResource(id = Drawables.medinaIcon),
                    contentDescription = stringIconDescResource(ResourceIds.medinaIconDescription),
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = stringResource(ResourceIds.medinaTitle),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.createTextStyle(
                        fontSize = 11,
                        fontWeight = 700,
                        color = LocalAppTheme.current.textColor
                    )
                )
            }
        }
    }
}

/**
 * Builds a pill-shaped badge. The clip to 20dp corners comes before background, so the fill takes
 * the rounded shape. The horizontal padding comes after background, so it lies inside the filled
 * area.
 */
@Composable
private fun LiveTag(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(
                color = Color(0xFFFF4546)
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = 2.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Round indicator dot in front of the label
        Spacer(
            modifier = Modifier
                .size(7.dp)
                .clip(CircleShape)
                .background(Color.White)
        )
        // The label uses a fixed white colour that is independent of LocalAppTheme, so it does not
        // change with the theme.
        Text(
            text = stringResource(ResourceIds.liveTagText),
            style = TextStyles.createTextStyle(
                fontSize = 14,
                fontWeight = 700,
                color = Color.White
            )
        )
    }
}

/**
 * Logs the click event first, then navigates to the broadcast player action. The video id is read
 * from ConfigHolder.commonConfig at click time, so whatever value is held when the user taps is
 * the one used.
 */
private fun onMakkahClick(navigator: NavController) {
    logEvent("home_scr_makkah_click")
    NavigationHelper.navigate(
        navigator,
        PlayerActions.broadcastPlayerAction(ConfigHolder.commonConfig.makkah_video_id)
    )
}

/**
 * Follows the same log-then-navigate sequence as onMakkahClick, using the Medina event name and
 * the Medina video id.
 */
private fun onMedinaClick(navigator: NavController) {
    logEvent("home_scr_medina_click")
    NavigationHelper.navigate(
        navigator,
        PlayerActions.broadcastPlayerAction(ConfigHolder.commonConfig.medina_video_id)
    )
}
