package app.compass2

import com.prinovan.qibla.domain.model.compass.CompassStyle

/**
 * Maps a lazy-row index to the content type of the matching list item.
 *
 * @property keyExtractor Gives the content type of one list item.
 * @property list Built-in styles shown after the custom compasses.
 */
class StyleIndexedKeyMapper(
  private val keyExtractor: (CompassStyle) -> Any?,
  private val list: List<CompassStyle>,
) : (Int) -> Any? {
  /**
   * Throws IndexOutOfBoundsException unless index is below list.size. Indices come from items()
   * sized by this same list.
   */
  override fun invoke(index: Int): Any? = keyExtractor(list[index])
}
