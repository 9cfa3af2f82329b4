package com.prinovan.qibla.domain.model.theme

import com.prinovan.qibla.R

/**
 * The theme's name as the theme settings screen shows it. Kept apart from AppTheme, which holds
 * only colors, because it needs the theme name strings.
 */
val AppTheme.titleId: Int
    get() = when (this) {
        AppTheme.DefaultTheme -> R.string.theme_default
        AppTheme.WorldTheme -> R.string.theme_world
        AppTheme.ObsidianTheme -> R.string.theme_obsidian
    }
