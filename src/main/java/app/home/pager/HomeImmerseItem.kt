/*
 * Draws a fixed-height, tappable home-screen card with a cropped image on the left and, beside it,
 * a title, a subtitle and a small icon pinned to the bottom-right corner. Colours come from the
 * theme in LocalAppTheme, except the icon tint, which uses AppColors.primary. The caller sets
 * placement through modifier and tap behaviour through onClick, which does nothing by default.
 */
package app.home.pager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.stringIconDescResource
import app.util.stringImageDescResource

@Composable
fun HomeImmerseItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val theme = LocalAppTheme.current
    // Modifier order matters here: padding comes last, so the 6dp inset lies inside the background
    // and border, which leaves 100 - 2*6 = 88dp of height for the children. The border uses the
    // same 15dp corner radius as rounded, so the outline follows the card edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .rounded(15.dp)
            .clickable { onClick() }
            .background(theme.tertiary)
            .border(1.dp, theme.homeMainButtonsGradient, RoundedCornerShape(15.dp))
            .padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is fixed at 130dp wide and fills the 88dp content height. ContentScale.Crop
        // scales the drawable to cover that whole box and cuts off whatever spills over, instead
        // of leaving empty bands.
        Image(
            painter = painterResource(Drawables.homeImmerseImage),
            contentDescription = stringImageDescResource(ResourceIds.homeImmerseImageDescription),
            modifier = Modifier
                .fillMaxHeight()
                .width(130.dp)
                .rounded(10.dp),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this box all the width left after the image and the 8dp gap, so the
        // text area grows and shrinks with the card width.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // The 28dp end padding keeps the text clear of the icon, because Box children are
            // drawn over one another and the icon sits at the bottom-right of this same box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 28.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(ResourceIds.homeImmerseTitle),
                    style = TextStyles.createTextStyle(
                        fontSize = 14,
                        fontWeight = 500,
                        color = theme.textColorTitle
                    )
                )
                // No maxLines is set, so the subtitle can wrap onto several lines inside the
                // column.
                Text(
                    text = stringResource(ResourceIds.homeImmerseSubtitle),
                    style = TextStyles.createTextStyle(
                        fontSize = 10,
                        fontWeight = 300,
                        color = theme.textColor
                    ),
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The icon is aligned to the box's bottom-end corner and drawn over the same area as
            // the column.
            Icon(
                painter = painterResource(Drawables.homeImmerseIcon),
                contentDescription = stringIconDescResource(ResourceIds.homeImmerseIconDescription),
                tint = AppColors.primary,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}
