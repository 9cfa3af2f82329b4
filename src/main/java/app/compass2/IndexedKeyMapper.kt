package app.compass2

import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * Maps a lazy-row index to the content type of the matching list item.
 *
 * @property keyExtractor Gives the content type of one list item.
 * @property list Custom compasses shown before the built-in style section.
 */
class IndexedKeyMapper(
  private val keyExtractor: (CustomCompass) -> Any?,
  private val list: List<CustomCompass>,
) : (Int) -> Any? {
  /**
   * Throws IndexOutOfBoundsException unless index is below list.size. Indices come from items()
   * sized by this same list.
   */
  override fun invoke(index: Int): Any? = keyExtractor(list[index])
}
