/*
 * Describes a user-assembled compass: each visual part is picked from its own enum whose constants
 * each hold one drawable resource id, and the dial, needle, qibla marker and base each carry a
 * scale beside the choice. Only the background enum also carries a CompassTheme, so it is the one
 * part that ties a custom compass to a theme. As a data class, equality and copy cover id as well
 * as every part and scale.
 */
package com.prinovan.qibla.domain.model.compass

import app.action.Drawables
import com.prinovan.qibla.domain.model.theme.CompassTheme

/**
 * With no arguments it yields the compass1 dial, needle and base, qibla1, no background, every
 * scale and qiblaDistance at 1f, and id 0L.
 */
data class CustomCompass(
    val id: Long = 0L,

    val dial: CompassDial = CompassDial.CompassDial1,
    val dialScale: Float = 1f,

    val needle: CompassNeedle = CompassNeedle.CompassNeedle1,
    val needleScale: Float = 1f,

    val qibla: CompassQibla = CompassQibla.CompassQibla1,
    val qiblaScale: Float = 1f,
    val qiblaDistance: Float = 1f,

    val base: CompassBase = CompassBase.CompassBase1,
    val baseScale: Float = 1f,

    val background: CompassBackground = CompassBackground.None,

    ) {

    /**
     * None still points at the background_none drawable with DefaultTheme; each other constant
     * pairs a compassN background with the theme CompassStyle gives the style that draws compassN
     * images.
     */
    enum class CompassBackground(val imageId: Int, val theme: CompassTheme) {
        None(imageId = Drawables.background_none, theme = CompassTheme.DefaultTheme),
        CompassBackground4(imageId = Drawables.compass5_background, theme = CompassTheme.SilverTheme),
        CompassBackground5(imageId = Drawables.compass6_background, theme = CompassTheme.SapphireTheme),
        CompassBackground6(imageId = Drawables.compass7_background, theme = CompassTheme.WorldTheme),
        CompassBackground7(imageId = Drawables.compass9_background, theme = CompassTheme.Compass7Theme),
        CompassBackground8(imageId = Drawables.compass10_background, theme = CompassTheme.Compass8Theme),
        CompassBackground9(imageId = Drawables.compass11_background, theme = CompassTheme.Compass9Theme),
        CompassBackground10(imageId = Drawables.compass12_background, theme = CompassTheme.Compass10Theme),
    }

    enum class CompassDial(val imageId: Int) {
        CompassDial1(imageId = Drawables.compass1_dial),
        CompassDial4(imageId = Drawables.compass5_dial),
        CompassDial5(imageId = Drawables.compass6_dial),
        CompassDial6(imageId = Drawables.compass7_dial),
        CompassDial7(imageId = Drawables.compass9_dial),
        CompassDial8(imageId = Drawables.compass10_dial),
        CompassDial9(imageId = Drawables.compass11_dial),
        CompassDial10(imageId = Drawables.compass12_dial),
    }

    /**
     * There is no CompassNeedle6, so the compass7 needle is not offered, while dial, base and
     * background each include a 6 entry.
     */
    enum class CompassNeedle(val imageId: Int) {
        CompassNeedle1(imageId = Drawables.compass1_needle),
        CompassNeedle4(imageId = Drawables.compass5_needle),
        CompassNeedle5(imageId = Drawables.compass6_needle),
        CompassNeedle7(imageId = Drawables.compass9_needle),
        CompassNeedle8(imageId = Drawables.compass10_needle),
        CompassNeedle9(imageId = Drawables.compass11_needle),
        CompassNeedle10(imageId = Drawables.compass12_needle),
    }

    /**
     * Markers come from qibla1 to qibla4, none of which any CompassStyle uses.
     */
    enum class CompassQibla(val imageId: Int) {
        CompassQibla1(imageId = Drawables.qibla1),
        CompassQibla2(imageId = Drawables.qibla2),
        CompassQibla3(imageId = Drawables.qibla3),
        CompassQibla4(imageId = Drawables.qibla4),
    }

    /**
     * CompassBase10 uses the unnumbered compass_base, as CompassStyle10 does, while CompassDial10
     * uses compass12_dial.
     */
    enum class CompassBase(val imageId: Int) {
        CompassBase1(imageId = Drawables.compass1_base),
        CompassBase4(imageId = Drawables.compass5_base),
        CompassBase5(imageId = Drawables.compass6_base),
        CompassBase6(imageId = Drawables.compass7_base),
        CompassBase7(imageId = Drawables.compass9_base),
        CompassBase8(imageId = Drawables.compass10_base),
        CompassBase9(imageId = Drawables.compass11_base),
        CompassBase10(imageId = Drawables.compass_base),
    }
}
