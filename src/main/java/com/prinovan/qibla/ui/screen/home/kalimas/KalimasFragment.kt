/*
 * Hosts the Kalimas Compose screen and sends its back press through the back interstitial step,
 * which then calls onExitConfirmed to leave. Each resume loads the banner and also shows the back
 * interstitial.
 */
package com.prinovan.qibla.ui.screen.home.kalimas

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ads4.AdsManager
import app.util.logEvent
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import kalimas.KalimasScreen

class KalimasFragment : HiltKalimasFragment() {

    @Composable
    override fun ComposeView() {
        KalimasScreen(
            onBack = remember(this) {
                {
                    logEvent("kalimas_scr_back_click")
                    AdsManager.showInterBack(requireActivity(), ::onExitConfirmed)
                }
            }
        )
    }

    /**
     * Back navigation happens for either result; true additionally reports a screen transition.
     */
    private fun onExitConfirmed(proceed: Boolean) {
        if (proceed) AdsManager.onScreenTransition()
        NavigationHelper.navigateBack(this)
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
        // Unlike the favourites screen, every resume here also shows the back interstitial.
        AdsManager.interBack.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)

        logEvent("kalimas_scr")
    }

}
