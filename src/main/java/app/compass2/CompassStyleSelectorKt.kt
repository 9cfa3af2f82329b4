package app.compass2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import app.ads4.OfferingPackages
import app.theme.AppColors
import app.ui.modifier.rounded

/**
 * Compass design selector row: custom compasses followed by the built-in [CompassStyle] entries.
 *
 * @param currentStyle Active [CompassStyle] when no custom compass is selected (`selectedCompass == null`).
 * @param unlockedCompasses Premium styles that show no lock.
 * @param onStyleChange Invoked when the user picks a built-in style.
 * @param selectedCompass Active custom compass, or null when a built-in style is active.
 * @param customCompasses Items rendered before the style list.
 * @param onCompassSelected Invoked when the user picks a custom compass.
 * @param background Background of the whole row.
 * @param selectedBackground Background of the selected tile.
 * @param selectedBorder Border of the selected tile.
 */
@Composable
fun compassStyleSelector(
  currentStyle: CompassStyle,
  unlockedCompasses: List<CompassStyle>,
  onStyleChange: (CompassStyle) -> Unit,
  modifier: Modifier = Modifier,
  selectedCompass: CustomCompass? = null,
  customCompasses: List<CustomCompass> = emptyList(),
  onCompassSelected: (CustomCompass) -> Unit = {},
  background: Brush = SolidColor(Color(0xFFEBF2F2)),
  selectedBackground: Brush = SolidColor(Color(0x80FBF0CC)),
  selectedBorder: Brush = SolidColor(AppColors.primary),
) {
  // The 18dp start padding sits outside the rounded background, and the 5dp inner padding keeps
  // tiles off its edge. Tiles are spaced 18dp apart.
  LazyRow(
    modifier =
      modifier
        .padding(start = 18.dp)
        .fillMaxWidth()
        .rounded(10.dp)
        .background(background)
        .padding(5.dp),
    horizontalArrangement = Arrangement.spacedBy(18.dp),
  ) {
    // Built once per run of the row content and shared by every custom item. Indices are positions
    // in customCompasses.
    val customCompassContent = CustomCompassItemContent(
      list = customCompasses,
      selectedCompass = selectedCompass,
      onSelect = onCompassSelected,
      selectedBackground = selectedBackground,
      selectedBorder = selectedBorder,
    )
    // Custom tiles come first. Keys are null, so items are keyed by position, and the mapper
    // supplies a content type that is always null.
    items(customCompasses.size, null, IndexedKeyMapper(ItemKeyNone, customCompasses)) { index ->
      customCompassContent(index)
    }
    // Style tiles follow enum declaration order. This second items call starts its index at 0
    // again.
    val entries = CompassStyle.entries
    val styleContent = CompassStyleItemContent(
      list = entries,
      selectedStyle = currentStyle,
      selectedCompass = selectedCompass,
      onStyleSelected = onStyleChange,
      selectedBackground = selectedBackground,
      selectedBorder = selectedBorder,
      unlockedStyles = unlockedCompasses,
    )
    // Style tiles share the null content type with the custom tiles above.
    items(entries.size, null, StyleIndexedKeyMapper(StyleItemKeyNone, entries)) { index ->
      styleContent(index)
    }
  }
}

/**
 * Small tile drawing a custom compass from its base, dial, needle and qibla images.
 *
 * @param customCompass Compass drawn by this tile.
 * @param isSelected Whether this tile is the active one; a selected tile is highlighted and not clickable.
 * @param onSelect Invoked when the tile is clicked.
 * @param selectedBackground Background of the tile when selected.
 * @param selectedBorder Border of the tile when selected.
 */
@Composable
fun customCompassSmallItem(
  customCompass: CustomCompass,
  isSelected: Boolean,
  onSelect: () -> Unit,
  modifier: Modifier = Modifier,
  selectedBackground: Brush = SolidColor(Color(0x80FBF0CC)),
  selectedBorder: Brush = SolidColor(AppColors.primary),
) {
  // The selection border uses the same 10dp shape as the corner so the two line up. A selected
  // tile ignores clicks, so tapping it again never calls onSelect.
  Box(
    modifier =
      modifier
        .size(50.dp)
        .aspectRatio(1f)
        .rounded(10.dp)
        .then(
          if (isSelected) {
            Modifier
              .background(selectedBackground)
              .border(1.dp, selectedBorder, RoundedCornerShape(10.dp))
          } else {
            // An empty Modifier leaves the chain unchanged for unselected tiles.
            Modifier
          },
        )
        .clickable(enabled = !isSelected, onClick = { onSelect() }),
    contentAlignment = Alignment.Center,
  ) {
    // Layers draw as base, dial, needle, then qibla, each over the previous one. Scale applies at
    // draw time, so it resizes the image without changing the measured size of the tile.
    Image(
      painter = painterResource(customCompass.base.imageId),
      contentDescription = stringResource(R.string.compass_base),
      modifier = Modifier
        .padding(2.dp)
        .fillMaxSize()
        .align(Alignment.Center)
        .scale(customCompass.baseScale),
      contentScale = ContentScale.Fit,
    )
    Image(
      painter = painterResource(customCompass.dial.imageId),
      contentDescription = stringResource(R.string.compass_dial),
      modifier = Modifier
        .padding(2.dp)
        .fillMaxSize()
        .align(Alignment.Center)
        .scale(customCompass.dialScale),
      contentScale = ContentScale.Fit,
    )
    Image(
      painter = painterResource(customCompass.needle.imageId),
      contentDescription = stringResource(R.string.compass_needle),
      modifier = Modifier
        .padding(2.dp)
        .fillMaxSize()
        .align(Alignment.Center)
        .scale(customCompass.needleScale),
      contentScale = ContentScale.Fit,
    )
    // The marker is placed within this full-size box, so its bias spans the whole tile:
    // qiblaDistance 0 centres it and 1 puts it at the top edge. Its size is qiblaScale × 15% of
    // the space left after the 2dp padding. A scale of 1 gives about 6.9dp of a 46dp area.
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      // The qibla marker is moved up by its distance and sized relative to the tile.
      Image(
        painter = painterResource(customCompass.qibla.imageId),
        contentDescription = stringResource(R.string.compass_qibla),
        modifier = Modifier
          .padding(2.dp)
          .align(BiasAlignment(0f, -customCompass.qiblaDistance))
          .fillMaxSize(customCompass.qiblaScale * 0.15f)
          .align(Alignment.Center),
        contentScale = ContentScale.Fit,
      )
    }
    // Non-premium users see the lock on every custom tile, selected or not. It is drawn last so it
    // sits above the compass layers.
    if (!OfferingPackages.isPremium()) {
      Image(
        painter = painterResource(R.drawable.ic_lock),
        contentDescription = stringResource(R.string.premium_locked),
        modifier = Modifier
          .align(Alignment.TopEnd)
          .padding(2.dp)
          .size(12.dp),
      )
    }
  }
}
