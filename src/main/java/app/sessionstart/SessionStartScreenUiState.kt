/*
 * Holds one verse, its optional translation and the translation flag.
 */
package app.sessionstart

import com.prinovan.qibla.domain.model.quran.Ayah

data class SessionStartScreenUiState(
    val ayah: Ayah? = null,
    val translatedAyah: Ayah? = null,
    val translationEnabled: Boolean = true
)
