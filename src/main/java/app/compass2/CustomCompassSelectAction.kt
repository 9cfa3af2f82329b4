package app.compass2

import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * Click handler for a horizontal style-selector custom compass tile.
 *
 * @property selectedId Currently selected custom compass.
 * @property itemId Compass rendered by this tile.
 * @property onSelect Invoked when [itemId] differs from [selectedId].
 */
internal class CustomCompassSelectAction(
  private val selectedId: CustomCompass?,
  private val itemId: CustomCompass,
  private val onSelect: (CustomCompass) -> Unit,
) : () -> Unit {
  override fun invoke() {
    // Uses equals. When nothing is selected, every tap calls onSelect, and tapping the active
    // compass again does nothing.
    if (selectedId != itemId) onSelect(itemId)
  }
}
