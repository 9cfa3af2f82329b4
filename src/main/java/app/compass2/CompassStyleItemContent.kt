package app.compass2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import app.ads4.OfferingPackages
import app.ui.modifier.rounded

/**
 * Item content for built-in style tiles in the style selector lazy row.
 *
 * @property list Built-in styles shown after the custom compasses.
 * @property selectedStyle Globally selected style when [selectedCompass] is null.
 * @property selectedCompass Active compass; non-null means a custom tile owns the selection.
 * @property onStyleSelected Invoked when the user picks a style tile.
 * @property selectedBackground Background of the selected tile.
 * @property selectedBorder Border of the selected tile.
 * @property unlockedStyles Premium styles already unlocked (no lock shown).
 */
class CompassStyleItemContent(
  private val list: List<CompassStyle>,
  private val selectedStyle: CompassStyle,
  private val selectedCompass: CustomCompass?,
  private val onStyleSelected: (CompassStyle) -> Unit,
  private val selectedBackground: Brush,
  private val selectedBorder: Brush,
  private val unlockedStyles: List<CompassStyle>,
) {
  @Composable
  operator fun invoke(index: Int) {
    val style = list[index]

    // A selected custom compass clears every style highlight even when selectedStyle matches. The
    // row therefore never highlights a style tile and a custom tile together.
    val isSelected = selectedStyle == style && selectedCompass == null
    Box {
      // Order matters here. The corner and click area come before the selection background, and
      // the final 3dp padding insets the preview. A 50dp tile thus shows a 44dp image framed by
      // the background.
      Image(
        painter = painterResource(style.previewId),
        contentDescription = stringResource(R.string.compass_style_preview),
        modifier = Modifier
          .size(50.dp)
          .rounded(10.dp)
          .clickable(
            enabled = !isSelected,
            onClick = remember(style, onStyleSelected) {
              // Keyed only on style and callback. Selection state is not captured because a
              // selected tile has clicks disabled.
              CompassStyleLogAction(
                onStyleSelected = onStyleSelected,
                style = style,
              )
            },
          )
          .then(
            if (isSelected) {
              Modifier
                .background(selectedBackground)
                .border(1.dp, selectedBorder, RoundedCornerShape(10.dp))
            } else {
              Modifier
            },
          )
          .padding(3.dp),
        contentScale = ContentScale.Fit,
      )
      // The lock shows only to non-premium users on premium styles not yet unlocked. Custom tiles
      // instead show it to every non-premium user.
      if (!OfferingPackages.isPremium() && style.isPremium && !unlockedStyles.contains(style)) {
        // Drawn after the preview in the Box, so it overlays the top-end corner at 12dp with no
        // inset.
        Image(
          painter = painterResource(R.drawable.ic_lock),
          contentDescription = stringResource(R.string.premium_locked),
          modifier = Modifier
            .align(Alignment.TopEnd)
            .size(12.dp),
        )
      }
    }
  }
}
