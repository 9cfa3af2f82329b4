/*
 * Holds the picked language as Compose state, starting from the language stored in the repository.
 * The pick is written back to the repository only when saveLanguage is called.
 */
package app.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.Language
import kotlinx.coroutines.runBlocking
import ui.base.BaseViewModel

class LanguageSettingsViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Assigning this triggers recomposition of readers but stores nothing.
     */
    var selectedLanguage: Language by mutableStateOf(settingsRepository.language)

    fun saveLanguage() {
        // Blocks the caller until the repository has stored the language.
        runBlocking {
            settingsRepository.setLanguage(selectedLanguage)
        }
    }
}
