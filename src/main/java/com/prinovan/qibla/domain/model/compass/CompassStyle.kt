/*
 * Lists the built-in compass looks, each bundling drawable resource ids for preview, dial, needle,
 * qibla marker and base with a colour theme and a premium flag. The companion turns a style name
 * back into a constant, falling back to CompassStyle1.
 */
package com.prinovan.qibla.domain.model.compass

import app.action.Drawables
import com.prinovan.qibla.domain.model.theme.CompassTheme

/**
 * baseId defaults to null, but every constant below passes one; theme defaults to DefaultTheme,
 * which only CompassStyle1 relies on.
 */
enum class CompassStyle(
    val previewId: Int,
    val dialId: Int,
    val needleId: Int,
    val qiblaId: Int,
    val baseId: Int? = null,
    val theme: CompassTheme = CompassTheme.DefaultTheme,
    val isPremium: Boolean = false
) {
    CompassStyle1(
        previewId = Drawables.compass1_preview,
        dialId = Drawables.compass1_dial,
        needleId = Drawables.compass1_needle,
        qiblaId = Drawables.compass1_qibla,
        baseId = Drawables.compass1_base
    ),
    /**
     * Constant numbers do not follow drawable numbers: CompassStyle4 draws compass5 images and
     * qibla5, and later constants drift further, so find a style's images by its arguments, not
     * its name.
     */
    CompassStyle4(
        previewId = Drawables.compass5_preview,
        dialId = Drawables.compass5_dial,
        needleId = Drawables.compass5_needle,
        qiblaId = Drawables.qibla5,
        baseId = Drawables.compass5_base,
        theme = CompassTheme.SilverTheme
    ),
    CompassStyle5(
        previewId = Drawables.compass6_preview,
        dialId = Drawables.compass6_dial,
        needleId = Drawables.compass6_needle,
        qiblaId = Drawables.qibla6,
        baseId = Drawables.compass6_base,
        theme = CompassTheme.SapphireTheme
    ),
    CompassStyle6(
        previewId = Drawables.compass7_preview,
        dialId = Drawables.compass7_dial,
        needleId = Drawables.compass7_needle,
        qiblaId = Drawables.qibla7,
        baseId = Drawables.compass7_base,
        theme = CompassTheme.WorldTheme
    ),
    /**
     * CompassStyle7 through CompassStyle10 are the only constants with isPremium set.
     */
    CompassStyle7(
        previewId = Drawables.compass9_preview,
        dialId = Drawables.compass9_dial,
        needleId = Drawables.compass9_needle,
        qiblaId = Drawables.qibla9,
        baseId = Drawables.compass9_base,
        theme = CompassTheme.Compass7Theme,
        isPremium = true
    ),
    CompassStyle8(
        previewId = Drawables.compass10_preview,
        dialId = Drawables.compass10_dial,
        needleId = Drawables.compass10_needle,
        qiblaId = Drawables.qibla10,
        baseId = Drawables.compass10_base,
        theme = CompassTheme.Compass8Theme,
        isPremium = true
    ),
    CompassStyle9(
        previewId = Drawables.compass11_preview,
        dialId = Drawables.compass11_dial,
        needleId = Drawables.compass11_needle,
        qiblaId = Drawables.qibla11,
        baseId = Drawables.compass11_base,
        theme = CompassTheme.Compass9Theme,
        isPremium = true
    ),
    /**
     * This style takes its preview and base from the unnumbered compass_preview and compass_base
     * drawables, and its dial, needle and qibla from the 12 set.
     */
    CompassStyle10(
        previewId = Drawables.compass_preview,
        dialId = Drawables.compass12_dial,
        needleId = Drawables.compass12_needle,
        qiblaId = Drawables.qibla12,
        baseId = Drawables.compass_base,
        theme = CompassTheme.Compass10Theme,
        isPremium = true
    );

    companion object {
        val default: CompassStyle = CompassStyle1

        // Falls back to the default style for a missing or unknown name
        fun valueOfOrDefault(value: String?): CompassStyle {
            if (value == null) {
                return default
            }
            // valueOf needs the exact, case-sensitive constant name: "CompassStyle8" gives
            // CompassStyle8, while "compassstyle8" or a renamed constant's old name throws, prints
            // the trace and yields default.
            return try {
                valueOf(value)
            } catch (e: Exception) {
                e.printStackTrace()
                default
            }
        }
    }

}
