package com.prinovan.qibla.ui.activity

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.theme.AppTheme
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ui.base.BaseViewModel

/**
 * The saved theme, as the settings store holds it. One collection of the store serves every
 * reader; until the store's first value arrives the theme is AppTheme.default.
 */
class ThemeViewModel(settingsRepository: SettingsRepository) : BaseViewModel() {
    val theme: StateFlow<AppTheme> = settingsRepository.getAppThemeFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, AppTheme.default)
}
