package app.compass2

import com.prinovan.qibla.domain.model.compass.CompassStyle

/**
 * Content type of a built-in style item in the lazy row; always null.
 *
 * @param item Style of the item (ignored).
 * @return Always null.
 */
object StyleItemKeyNone : (CompassStyle) -> Any? {
  /**
   * A null content type matches the custom tiles, so both sections share one reuse group.
   */
  override fun invoke(item: CompassStyle): Any? = null
}
