package com.prinovan.qibla.ui.screen.splash

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinovan.qibla.data.repository.SettingsRepository

/**
 * Splash state kept at activity scope: the launch count and whether the store sheet was opened
 * from the consent path, which is the sheet that offers trials.
 */
class SharedViewModel(private val settingsRepository: SettingsRepository) : ViewModel() {
    private val storeDialogShown = mutableStateOf(false)

    fun launchCount(): Int = settingsRepository.getLaunchCount()

    fun showStoreDialog() {
        storeDialogShown.value = true
    }

    /** Read by the store sheet as its trialsEnabled flag. */
    fun storeSheetFlag(): Boolean = storeDialogShown.value
}

/** The activity's SharedViewModel, created by the activity's default factory. */
fun Fragment.sharedViewModel(): SharedViewModel =
    ViewModelProvider(requireActivity())[SharedViewModel::class.java]
