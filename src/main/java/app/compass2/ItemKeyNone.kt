package app.compass2

import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * Content type of a custom compass item in the lazy row; always null.
 *
 * @param item Custom compass of the item (ignored).
 * @return Always null.
 */
object ItemKeyNone : (CustomCompass) -> Any? {
  /**
   * A null content type puts every custom tile into one shared reuse group.
   */
  override fun invoke(item: CustomCompass): Any? = null
}
