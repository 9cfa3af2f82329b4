/*
 * Shows one inspiration in a dialog: the image cropped into a 4:5 box under a half-black scrim
 * with the text centred on top, and a row of two equal-width icon actions below. The caller owns
 * both visibility and the favourite state. The dialog only reports taps through firstAction and
 * secondAction, and dismissal through onDismissRequest. The heart icon changes only when a new
 * inspiration with a changed isFavourite is passed in.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.action.Drawables
import app.action.ResourceIds
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.inspiration.Inspiration

/**
 * An inspiration at full size with its whole text, and the card's two actions (favourite, share)
 * under it. Shown while visible; a tap outside or back calls onDismissRequest.
 */
@Composable
fun InspirationDetailsDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    inspiration: Inspiration,
    firstAction: () -> Unit,
    secondAction: () -> Unit,
) {
    // Returning early leaves the dialog out of composition. Dismissing does not hide it; the
    // caller must set visible to false.
    if (!visible) return
    Dialog(onDismissRequest = onDismissRequest) {
        // One column holds both the picture and the action row, so they share its rounded outline.
        Column(modifier = Modifier.fillMaxWidth().rounded(15.dp)) {
            // AspectRatio 0.8 makes the height the width divided by 0.8, so a 300dp-wide dialog
            // gets a 375dp-tall picture.
            Box(
                modifier = Modifier.fillMaxWidth().aspectRatio(0.8f),
                contentAlignment = Alignment.Center,
            ) {
                // MatchParentSize fits the image to the box without taking part in its measuring,
                // so the box's size comes from aspectRatio alone.
                Image(
                    painter = painterResource(inspiration.inspirationContent.imageId),
                    contentDescription = stringImageDescResource(ResourceIds.imageDescription),
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )
                // A Box draws its children in order, so this scrim lies over the image and under
                // the text. The white text stays readable on bright pictures.
                Box(modifier = Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.5f)))
                // The text is centred over the picture, with 18dp kept clear from its edges.
                Text(
                    text = stringResource(inspiration.inspirationContent.contentId),
                    modifier = Modifier.padding(18.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyles.createTextStyle(16, 500, Color.White),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().background(LocalAppTheme.current.tertiary),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The icon follows isFavourite at the time of composition. Weight 1f on both
                // actions splits the row into two equal halves.
                DialogAction(
                    if (inspiration.isFavourite) Drawables.favourite else Drawables.notFavourite,
                    Modifier.weight(1f),
                    firstAction,
                )
                // The second action always shows the same drawable.
                DialogAction(Drawables.secondAction, Modifier.weight(1f), secondAction)
            }
        }
    }
}

/**
 * Each action is a 48dp-tall cell that takes taps over its whole area, with the icon centred and
 * tinted with the theme's title colour.
 */
@Composable
private fun DialogAction(icon: Int, modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier.height(48.dp).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = stringIconDescResource(ResourceIds.iconDescription),
            tint = LocalAppTheme.current.textColorTitle,
        )
    }
}
