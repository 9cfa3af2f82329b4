/*
 * Shows the favourite subset of the activity-wide inspiration list in a Compose screen. Taps
 * toggle favourites, long presses share an inspiration's content, and back presses go through the
 * back interstitial step before navigating away. Each resume loads the banner, and view creation
 * logs the screen and sets a light status bar.
 */
package com.prinovan.qibla.ui.screen.home.bridelio

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ads4.AdsManager
import app.util.logEvent
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.ui.viewmodel.InspirationViewModel
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import bridelio.BrideLioScreen

class BrideLioFragment : BrideLioBaseFragment() {

    /**
     * Scoped to the host activity, so the inspiration list and favourite flags are shared with any
     * other fragment of that activity using this view model.
     */
    private val viewModel: InspirationViewModel by activityViewModels()

    @Composable
    override fun ComposeView() {
        val allInspirations by viewModel.inspirations.collectAsStateWithLifecycle()
        // Recomputed on every recomposition, so an item whose favourite flag turns false drops off
        // this screen on the next emission.
        val favourites = allInspirations.filter { it.isFavourite }

        BrideLioScreen(
            inspirations = favourites,
            onInspirationClick = remember(this) { { i: Inspiration -> viewModel.toggleFavourite(i) }  },
            onInspirationLongClick = remember(this) {  { inspiration: Inspiration ->
                viewModel.shareInspiration(requireContext(), inspiration.inspirationContent)
            } },
            onBackClick = remember(this) { {
                logEvent("fav_insp_scr_back_click")
                AdsManager.showInterBack(requireActivity(), ::onExitConfirmed)
            } }
        )
    }

    /**
     * Navigates back whatever the outcome; only a true result first tells the ad manager a screen
     * transition happened.
     */
    private fun onExitConfirmed(proceed: Boolean) {
        if (proceed) AdsManager.onScreenTransition()
        NavigationHelper.navigateBack(this)
    }

    override fun onResume() {
        super.onResume()

        AdsManager.bannerInUse.loadSimultaneously(requireActivity())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logEvent("fav_insp_scr")

        ScreenHelper.setLightStatusBar(this, true)

    }
}
