package com.prinovan.qibla.domain.model.theme

import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * The resources of the themes, kept apart from AppTheme and CompassTheme so that those hold only
 * colors.
 */

/** The theme's name as the theme settings screen shows it. */
val AppTheme.titleId: Int
    get() = when (this) {
        AppTheme.DefaultTheme -> R.string.theme_default
        AppTheme.WorldTheme -> R.string.theme_world
        AppTheme.ObsidianTheme -> R.string.theme_obsidian
    }

/**
 * The background image drawn behind a compass style of this theme: the one the custom compass
 * pairs with the same theme. DefaultTheme has none.
 */
val CompassTheme.backgroundId: Int?
    get() = CustomCompass.CompassBackground.entries
        .firstOrNull { it != CustomCompass.CompassBackground.None && it.theme == this }
        ?.imageId
