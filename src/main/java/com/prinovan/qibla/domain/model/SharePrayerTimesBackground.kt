/*
 * Lists the eight images a shared prayer-times card can use, and parses a stored name, falling
 * back to Background1.
 */
package com.prinovan.qibla.domain.model

import app.action.Drawables

enum class SharePrayerTimesBackground(val imageId: Int) {
    Background1(Drawables.background1),
    Background2(Drawables.background2),
    Background3(Drawables.background3),
    Background4(Drawables.background4),
    Background5(Drawables.background5),
    Background6(Drawables.background6),
    Background7(Drawables.background7),
    Background8(Drawables.background8),
    ;

    companion object {
        val Default = Background1


        /**
         * Null and unknown names both give Default: "Background9" makes valueOf throw, which is
         * caught and returns Background1.
         */
        fun valueOfOrDefault(value: String?): SharePrayerTimesBackground {
            if (value == null) {
                return Default
            }

            return try {
                valueOf(value)
            } catch (e: Exception) {
                Default
            }
        }
    }
}
