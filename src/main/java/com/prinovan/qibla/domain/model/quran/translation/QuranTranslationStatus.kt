/*
 * Names the three download states a Quran translation can be in.
 */
package com.prinovan.qibla.domain.model.quran.translation

enum class QuranTranslationStatus {
    /**
     * Declaration order fixes ordinals 0 to 2 and compareTo order.
     */
    NotDownloaded, Downloading, Downloaded
}
