/*
 * Maps each home background choice to a drawable resource and parses stored names back into
 * entries. Unknown input falls back to DefaultBackground.
 */
package com.prinovan.qibla.domain.model

import app.action.Drawables

enum class HomeBackground constructor(
    val imageId: Int,
) {
    DefaultBackground(Drawables.default_background),
    Background1(Drawables.background_1),
    Background2(Drawables.background_2),
    Background3(Drawables.background_3),
    Background4(Drawables.background_4),
    ShareBackground1(Drawables.share_background_1),
    ShareBackground2(Drawables.share_background_2),
    ShareBackground3(Drawables.share_background_3),
    ShareBackground4(Drawables.share_background_4),
    ShareBackground6(Drawables.share_background_6),
    ShareBackground7(Drawables.share_background_7),
    ShareBackground8(Drawables.share_background_8),
    ;

    companion object {
        private val DEFAULT = DefaultBackground

        val default get() = DEFAULT

        /**
         * Null, an unknown name or a name in the wrong case all yield DefaultBackground, because
         * valueOf needs an exact match; "Background2" parses and "background2" does not.
         */
        fun valueOfOrDefault(value: String?): HomeBackground {
            if (value == null) return DEFAULT
            return try {
                HomeBackground.valueOf(value)
            } catch (ignored: Exception) {
                DEFAULT
            }
        }
    }
}
