/*
 * Draws a square preview tile for a user-built compass by stacking its background, base, dial,
 * needle and Qibla marker images, each sized by its own scale value from CustomCompass. The tile
 * keeps no state: onSelect reports a tap on the tile, disabled while selected, and a separate edit
 * button in the bottom-right corner calls onEditClick. A top-right icon shows the checked mark
 * when selected. Otherwise it shows a premium badge or an unchecked mark, depending only on the
 * user's premium status.
 */
package ui.compass.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.ads4.OfferingPackages
import app.theme.AppColors
import app.ui.modifier.rounded
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.compass.CustomCompass

@Composable
fun CustomCompassStyleItem(
    customCompass: CustomCompass,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // aspectRatio(1f) keeps the tile square whatever width it is given, so the stacked layers
    // share one center.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .rounded(20.dp)
            .clickable(enabled = !isSelected) { onSelect() }
            .background(Color(0xFFF7F7F7)),
        contentAlignment = Alignment.Center,
    ) {

        // The None background is skipped, and the fixed fill color shows through instead.
        if (customCompass.background != CustomCompass.CompassBackground.None) {
            Image(
                painter = painterResource(customCompass.background.imageId),
                contentDescription = stringImageDescResource(ResourceIds.resourceIdCompassImage),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Base, dial and needle are drawn in this order, so each later layer covers the earlier
        // ones. All three share the same 24dp inset and Fit scaling. scale() only changes how the
        // image is drawn, not the space it takes, so a scale above 1 can draw past the inset.
        Image(
            painter = painterResource(customCompass.base.imageId),
            contentDescription = stringResource(ResourceIds.resourceIdCompassBase),
            modifier = Modifier
                .padding(24.dp)
                .fillMaxSize()
                .align(Alignment.Center)
                .scale(customCompass.baseScale),
            contentScale = ContentScale.Fit
        )

        Image(
            painter = painterResource(customCompass.dial.imageId),
            contentDescription = stringImageDescResource(ResourceIds.resourceIdCompassDial),
            modifier = Modifier
                .padding(24.dp)
                .fillMaxSize()
                .align(Alignment.Center)
                .scale(customCompass.dialScale),
            contentScale = ContentScale.Fit
        )

        Image(
            painter = painterResource(customCompass.needle.imageId),
            contentDescription = stringImageDescResource(ResourceIds.resourceIdCompassNeedle),
            modifier = Modifier
                .padding(24.dp)
                .fillMaxSize()
                .align(Alignment.Center)
                .scale(customCompass.needleScale),
            contentScale = ContentScale.Fit
        )

        // The marker sits in its own full-size Box with vertical bias -qiblaDistance, where -1 is
        // the top edge and 0 the center, so a qiblaDistance of 0.5 gives a bias of -0.5. Its size
        // is a fraction of the space left after the 24dp padding: a qiblaScale of 1 gives 0.15 and
        // 2 gives 0.3.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Qibla marker placed above the center by the configured distance
            Image(
                painter = painterResource(customCompass.qibla.imageId),
                contentDescription = stringIconDescResource(ResourceIds.resourceIdQiblaIcon),
                modifier = Modifier
                    .padding(24.dp)
                    .align(BiasAlignment(0f, -customCompass.qiblaDistance))
                    .fillMaxSize(customCompass.qiblaScale * .15f)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }

        // The edit button has its own click handler and does not depend on the tile's enabled
        // flag, so it still works on the selected tile. The inner 4dp padding comes after the
        // background, which leaves the tinted icon inset within its translucent backdrop.
        Icon(
            painter = painterResource(Drawables.editIcon),
            contentDescription =  stringResource(ResourceIds.resourceIdIcon),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(6.dp)
                .size(24.dp)
                .rounded(8.dp)
                .clickable(onClick = {
                    onEditClick()
                })
                .background(Color.LightGray.copy(alpha = 0.5f))
                .padding(4.dp),
            tint = AppColors.primary
        )


        if (isSelected) {
            // checked icon
            Image(
                painter = painterResource(Drawables.checkedIcon),
                contentDescription =  stringResource(ResourceIds.resourceIdIcon),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(24.dp)
            )
        } else {
            // There is no per-compass premium flag or lock here, so any unselected custom compass
            // shows the premium badge to a non-premium user and the unchecked icon otherwise.
            if (!OfferingPackages.isPremium()) {
                // premium badge
                Image(
                    painter = painterResource(Drawables.premiumIcon),
                    contentDescription =  stringResource(ResourceIds.resourceIdPremiumIcon),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .size(24.dp)
                )
            } else {
                // unchecked icon
                Image(
                    painter = painterResource(Drawables.uncheckedIcon),
                    contentDescription =  stringResource(ResourceIds.resourceIdIcon),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .size(24.dp)
                )
            }
        }
    }
}
