package app.compass2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * Item content for custom compass tiles in the style selector lazy row.
 *
 * @property list Custom compasses shown before the built-in style section.
 * @property selectedCompass Active compass, or null when a built-in style is selected.
 * @property onSelect Invoked when the user picks a tile.
 * @property selectedBackground Background of the selected tile.
 * @property selectedBorder Border of the selected tile.
 */
class CustomCompassItemContent(
  private val list: List<CustomCompass>,
  private val selectedCompass: CustomCompass?,
  private val onSelect: (CustomCompass) -> Unit,
  private val selectedBackground: Brush,
  private val selectedBorder: Brush,
) {
  @Composable
  operator fun invoke(index: Int) {
    // The index comes from items(customCompasses.size), so it stays within list.
    val compass = list[index]

    // Uses equals. A null selectedCompass means no custom tile is highlighted.
    val isSelected = selectedCompass == compass
    // The action captures selectedCompass when it is built, so the remember is keyed on it.
    // Without that key, a stale selection would drive the equality check.
    val onClick = remember(selectedCompass, compass, onSelect) {
      CustomCompassSelectAction(
        selectedId = selectedCompass,
        itemId = compass,
        onSelect = onSelect,
      )
    }

    customCompassSmallItem(
      customCompass = compass,
      isSelected = isSelected,
      onSelect = onClick,
      modifier = Modifier,
      selectedBackground = selectedBackground,
      selectedBorder = selectedBorder,
    )
  }
}
