/*
 * Renders a tappable inspiration card: a cropped image with a dimmed, centered title on top, and a
 * strip of two equal-width icon buttons below. A remembered boolean decides whether the details
 * dialog is shown. Tapping the image sets it to true, and the dialog's dismiss callback sets it
 * back to false. The same two action callbacks drive both the card buttons and the dialog, so both
 * places trigger the same behaviour.
 */
package premium.benefits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import app.ui.modifier.rounded
import app.ui.dialog.InspirationDetailsDialog
import app.theme.LocalAppTheme
import app.util.stringImageDescResource
import app.util.stringIconDescResource
import app.theme.TextStyles
import app.action.Drawables
import app.action.ResourceIds

/**
 * Inspiration card showing the content image with its title and two action buttons below.
 * Tapping the image opens the inspiration details dialog.
 * @param inspiration is required instance
 * @param modifier is optional parameter of modifier applied to the whole Composable
 * @param firstAction to execute when user clicks first button (favourite icon)
 * @param secondAction to execute when user clicks second button
 */
@Composable
fun InspirationItem(
    inspiration: Inspiration,
    modifier: Modifier = Modifier,
    firstAction: () -> Unit = { /* Default no-op action/listener */ },
    secondAction: () -> Unit = { /* Default no-op action/listener */ }
) {
    // Starts as false, so the dialog is hidden on first composition. `remember` keeps the value
    // across recompositions, but it resets when the card leaves composition. Despite its name,
    // this state does not follow `inspiration.isFavourite`.
    val favourite = remember { mutableStateOf(false) }

    // Width to height is 0.8. For example, a card 200dp wide is 250dp tall, so after the 38dp
    // button row the image area gets the remaining 212dp.
    Column(
        modifier = modifier
            .rounded(10.dp)
            .aspectRatio(0.8f)
    ) {
        // `weight(1f)` lets the image area take whatever height the fixed-height button row
        // leaves. The whole area, not just the image, is the tap target that opens the dialog.
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    markFavourite(
                        favourite = favourite
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(
                    id = inspiration.inspirationContent.imageId
                ),
                contentDescription = stringImageDescResource(
                    ResourceIds.imageDescription
                ),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            // Dark overlay so the title stays readable on the image
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )

            // Drawn last in the Box, so it sits above the image and the overlay. Text that does
            // not fit ends with an ellipsis.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(
                        horizontal = 6.dp
                    ),
                text = stringResource(
                    id = inspiration.inspirationContent.contentId
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyles.createTextStyle(10, 500, Color.White)
            )
        }

        // `IntrinsicSize.Min` gives the row the buttons' 38dp height, so the vertical divider
        // spans exactly that height instead of stretching.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
        ) {
            Box(
                modifier = Modifier
                    .height(38.dp)
                    .weight(1f)
                    .clickable {
                        // The click runs only the caller's callback and changes no local state.
                        // Any favourite change must come back through a new `inspiration` value.
                        runFirstAction(
                            action = firstAction
                        )
                    }
                    .background(LocalAppTheme.current.tertiary),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(
                        id = if (inspiration.isFavourite) {
                            Drawables.favourite
                        } else {
                            Drawables.notFavourite
                        }
                    ),
                    contentDescription = stringIconDescResource(
                        ResourceIds.iconDescription
                    ),
                    tint = LocalAppTheme.current.textColorTitle
                )
            }
            // Sits between two `weight(1f)` boxes, which share the row width left after its 0.5dp.
            VerticalDivider(
                thickness = 0.5.dp,
                color = LocalAppTheme.current.inspirationDividerColor
            )
            Box(
                modifier = Modifier
                    .height(38.dp)
                    .weight(1f)
                    .clickable {
                        // Like the first button, the click just forwards to the caller's callback.
                        runSecondAction(
                            action = secondAction
                        )
                    }
                    .background(LocalAppTheme.current.tertiary),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(
                        id = Drawables.secondAction
                    ),
                    contentDescription = stringIconDescResource(
                        ResourceIds.iconDescription
                    ),
                    tint = LocalAppTheme.current.textColorTitle
                )
            }
        }
    }

    // Called after the Column on every composition, with the current visibility flag as the first
    // argument. Reading the state here makes this composable recompose whenever the flag is
    // written.
    InspirationDetailsDialog(
        favourite.readFavourite(),
        {
            // Resets the flag to false, which is what closes the dialog. The same lambda is passed
            // on each recomposition.
            unmarkFavourite(
                favourite = favourite
            )
        },
        inspiration,
        firstAction,
        secondAction
    )
}

/**
 * A plain pass-through. It exists only so each button has a named call site, and `runSecondAction`
 * does the same.
 */
private fun runFirstAction(
    action: () -> Unit
) {
    action()
}

private fun runSecondAction(
    action: () -> Unit
) {
    action()
}

/**
 * Reads `value` during composition, so Compose records the dependency and recomposes when the flag
 * changes.
 */
private fun MutableState<Boolean>.readFavourite(): Boolean {
    return value
}

/**
 * @param favourite is the remembered state that controls whether the details dialog is shown
 */
private fun markFavourite(
    favourite: MutableState<Boolean>
) {
    favourite.writeFavourite(
        value = true
    )
}

/**
 * The inverse of `markFavourite`, given to the dialog as its dismiss path.
 */
private fun unmarkFavourite(
    favourite: MutableState<Boolean>
) {
    favourite.writeFavourite(
        value = false
    )
}

/**
 * This is the only place either mark function writes the state, and each write triggers a
 * recomposition of any reader.
 */
private fun MutableState<Boolean>.writeFavourite(
    value: Boolean
) {
    this.value = value
}
