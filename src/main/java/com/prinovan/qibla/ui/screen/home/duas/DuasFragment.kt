/*
 * Shows a dua of the day and all duas grouped by category, loading both from the injected
 * repository on an IO coroutine after the view is created. Both are Compose state, so DuasScreen
 * first renders with an empty map and no dua of the day, then recomposes as each value is set.
 * Resume and back handling follow the same ad and navigation sequence as the azkar screen.
 */
package com.prinovan.qibla.ui.screen.home.duas

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import app.ads4.AdsManager
import app.util.logEvent
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.domain.model.quran.Duas
import com.prinovan.qibla.domain.model.quran.DuasCategory
import com.prinovan.qibla.platform.app.App
import dagger.hilt.android.AndroidEntryPoint
import app.ui.duas.DuasScreen
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import app.prideno.ScreenHelper

@AndroidEntryPoint
class DuasFragment : DuasBaseFragment() {

    @Inject
    lateinit var muslimDataRepository: MuslimDataRepository

    /**
     * Maps each category to its duas; empty until the load assigns the repository's map.
     */
    private var duasMap by mutableStateOf(emptyMap<DuasCategory, List<Duas>>())
    /**
     * Null until loaded, and it stays null if the repository returns none, so DuasScreen must
     * render without it.
     */
    private var duasOfTheDay by mutableStateOf<Duas?>(null)


    @Composable
    override fun ComposeView() {
        DuasScreen(
            duasOfTheDay = duasOfTheDay,
            allDuas = duasMap,
            onBack = ::onBackClicked
        )
    }

    /**
     * Runs on every resume, so returning here repeats the ad show and preload calls.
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
        logEvent("duas_scr")

        // Loads the duas off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // The map is set before the dua of the day, so the screen may show categories while
            // the dua of the day is still absent.
            duasMap = muslimDataRepository.getDuasMap()
            duasOfTheDay = muslimDataRepository.getDuasOfTheDay()
        }
    }

    /**
     * Leaving is deferred to onExitConfirmed, which AdsManager calls once the interstitial flow
     * finishes.
     */
    private fun onBackClicked() {
        logEvent("duas_scr_back_click")
        AdsManager.showInterBack(
            requireActivity(),
            ::onExitConfirmed
        )
    }

    /**
     * Navigates back whether or not the ad was closed; only onScreenTransition depends on the
     * flag.
     */
    private fun onExitConfirmed(interAdClosed: Boolean) {
        if (interAdClosed) {
            AdsManager.onScreenTransition()
        }
        NavigationHelper.navigateBack(this)
    }
}
