/*
 * Enumerates three feature keys: home background, themes and widget.
 */
package com.prinovan.qibla.domain.model

enum class FeatureVisited {
    HOME_BACKGROUND,
    THEMES,
    WIDGET,
}
