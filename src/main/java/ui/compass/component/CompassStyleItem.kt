/*
 * Draws one tile for a predefined compass style: an optional cropped background image, the style's
 * preview inset by 24dp, and a 24dp status icon in the top-right corner. Selection and lock state
 * come from the caller, and the tile keeps no state of its own. It only reports taps through
 * onSelect. The status icon depends on isSelected, the style's premium flag, isLocked and the
 * app-wide premium check in OfferingPackages.
 */
package ui.compass.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.ads4.OfferingPackages
import app.theme.LocalAppTheme
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.compass.CompassStyle
import app.ui.modifier.rounded

@Composable
fun CompassStyleItem(
    compassStyle: CompassStyle,
    isSelected: Boolean,
    isLocked: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tapping is turned off while this tile is selected, so onSelect fires only when the user
    // picks a different style.
    Box(
        modifier = modifier
            .rounded(20.dp)
            .clickable(enabled = !isSelected) { onSelect() }
            .background(LocalAppTheme.current.surfaceVariant),

        contentAlignment = Alignment.TopStart
    ) {

        // Background (optional)
        compassStyle.theme.backgroundId?.let {
            // Drawn first so the preview and status icon sit on top of it; cropping fills the
            // whole tile without distortion, and a theme with no backgroundId just shows the
            // surfaceVariant color.
            Image(
                painter = painterResource(it),
                contentDescription = stringImageDescResource(ResourceIds.resourceIdCompassImage),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Compass preview
        Image(
            painter = painterResource(compassStyle.previewId),
            contentDescription =  stringImageDescResource(ResourceIds.resourceIdCompassImage),
            modifier = Modifier
                .matchParentSize()
                .padding(24.dp)
        )
        if (isSelected) {
            // checked icon
            Image(
                painter = painterResource(Drawables.checkedIcon),
                contentDescription = stringResource(ResourceIds.resourceIdIcon),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(24.dp)
            )
        } else {
            // The premium badge appears only for a non-premium user looking at a premium style
            // that is not locked. For example, with isPremium() false and compassStyle.isPremium
            // true, isLocked false shows the badge, while isLocked true falls through to the
            // unchecked icon. Every style falls through the same way once the user is premium.
            if (!OfferingPackages.isPremium() && compassStyle.isPremium && !isLocked) {
                // premium badge
                Image(
                    painter = painterResource(Drawables.premiumIcon),
                    contentDescription = stringResource(ResourceIds.resourceIdPremiumIcon),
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
