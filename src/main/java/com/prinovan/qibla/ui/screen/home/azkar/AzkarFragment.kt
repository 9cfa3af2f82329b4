/*
 * Shows morning, evening and post-prayer azkar lists on a Compose screen. The lists are filled
 * from the injected repository on an IO coroutine once the view exists. They are Compose state, so
 * AzkarScreen first renders with three empty lists and recomposes as each assignment lands. On
 * every resume the fragment shows or loads ads, and the back action waits on an interstitial
 * callback before navigating back.
 */
package com.prinovan.qibla.ui.screen.home.azkar

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import app.ads4.AdsManager
import azkar.AzkarScreen
import app.util.logEvent
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.domain.model.quran.Azkar
import com.prinovan.qibla.platform.app.App
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import app.prideno.ScreenHelper

@AndroidEntryPoint
class AzkarFragment : AzkarBaseFragment() {

    @Inject
    lateinit var muslimDataRepository: MuslimDataRepository

    /**
     * Each list is replaced whole, never mutated, so the state setter is what triggers
     * recomposition.
     */
    private var morningAzkars by mutableStateOf(emptyList<Azkar>())
    private var eveningAzkars by mutableStateOf(emptyList<Azkar>())
    private var postPrayerAzkars by mutableStateOf(emptyList<Azkar>())

    @Composable
    override fun ComposeView() {
        AzkarScreen(
            morningAzkars,
            eveningAzkars,
            postPrayerAzkars,
            onBackClicked = ::onBackClicked
        )
    }

    /**
     * These ad show and load calls repeat on every return to this fragment, not just the first
     * display.
     */
    override fun onResume() {
        super.onResume()
        AdsManager.interBack.show(App.instance)
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
        AdsManager.nativeDuas.loadSameTime(App.instance)
        AdsManager.nativeDuasAlt.loadSameTime(App.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)
        logEvent("azkar_scr")

        // Loads the azkar lists off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // The lists are set one after another, so the screen can briefly show morning items
            // while the other two are still empty. The job belongs to lifecycleScope and is
            // cancelled with the fragment.
            morningAzkars = muslimDataRepository.getMorningAzkarList()
            eveningAzkars = muslimDataRepository.getEveningAzkarList()
            postPrayerAzkars = muslimDataRepository.getPostPrayerAzkarList()
        }
    }

    /**
     * Navigation is handed to onExitConfirmed as the ad callback, so leaving happens only when
     * AdsManager invokes it.
     */
    private fun onBackClicked() {
        logEvent("azkar_scr_back_click")
        AdsManager.showInterBack(
            requireActivity(),
            ::onExitConfirmed
        )
    }

    /**
     * Navigates back in every case; the flag only decides whether onScreenTransition runs first.
     */
    private fun onExitConfirmed(interAdClosed: Boolean) {
        if (interAdClosed) {
            AdsManager.onScreenTransition()
        }
        NavigationHelper.navigateBack(this)
    }
}
