/*
 * Shows the compass style screen using a CompassViewModel scoped to a back stack entry in the same
 * way as the compass map screen. The screen reads custom compasses, the selected custom compass,
 * the current style and the unlocked styles from that model's state. Selecting a custom compass or
 * a style goes straight to the view model. Editing a custom compass navigates to the custom
 * compass destination with its id, built by CompassStyleFragmentDirections. On resume the banner
 * ads load and the back interstitial is shown, and back clicks pass through the interstitial
 * before navigating up.
 */
package com.prinovan.qibla.ui.screen.compass.compassstyle

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.action.ActionIds
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import com.prinovan.qibla.platform.app.App
import app.compass.CompassViewModel
import app.compass.ui.CompassUIState
import app.prideno.ScreenHelper
import navigation.NavigationHelper
import viewmodel.ActivityViewModelFactory

class CompassStyleFragment : CompassStyleBaseFragment() {

    // ViewModel scoped to the back stack entry of the navigation destination
    private val viewModel: CompassViewModel by run {
        val navDestination = ActionIds.navDestination
        // Lazy, so findNavController is called only when a producer first runs.
        val backStackEntry by lazy { findNavController().getBackStackEntry(navDestination) }
        createViewModelLazy(
            CompassViewModel::class,
            storeProducer = { backStackEntry.viewModelStore },
            extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
            factoryProducer = { ActivityViewModelFactory.wrap(requireActivity(), backStackEntry.defaultViewModelProviderFactory) }
        )
    }

    // UI
    @Composable
    override fun ComposeView() {
        // getState only returns this State's value, so each argument below reads the current UI
        // state from this one collected State.
        val stateFlow = viewModel.state.collectAsStateWithLifecycle()
        CompassStyleScreen(
            customCompasses = getState(stateFlow).customCompasses,
            selectedCustomCompass = getState(stateFlow).selectedCustomCompass,
            onCustomCompassSelect = viewModel::selectCustomCompass,
            onCustomCompassEdit = { onCustomCompassSelected(this, it) },
            selectedStyle = getState(stateFlow).compassStyle,
            enabledStyles = getState(stateFlow).unlockedCompasses,
            onStyleSelected = { onStyleSelected(this, it) },
            onBack = { onBackClick(this) }
        )
    }

    // Logic
    override fun onResume() {
        super.onResume()

        AdsManager.bannerInUse.loadSimultaneously(requireActivity())

        // The interstitial here is given the application instance, whereas the compass map screen
        // passes the activity.
        AdsManager.interBack.show(App.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent("compass_style_scr")

        ScreenHelper.setLightStatusBar(this, true)
    }

    companion object {
        private fun getState(state: State<CompassUIState>) = state.value

        private fun onCustomCompassSelected(fragment: CompassStyleFragment, customCompass: CustomCompass) {
            // Only the id of the custom compass travels in the arguments bundle.
            NavigationHelper.navigate(fragment, CompassStyleFragmentDirections.actionCustomCompass(customCompass.id))
        }

        private fun onStyleSelected(fragment: CompassStyleFragment, compassStyle: CompassStyle) {
            fragment.viewModel.selectStyle(compassStyle)
        }

        private fun onBackClick(fragment: CompassStyleFragment) {
            // navigateUp runs in the callback whether or not exitConfirmed is true; the flag only
            // gates onScreenTransition.
            AdsManager.showInterBack(fragment.requireActivity()) { exitConfirmed ->
                if (exitConfirmed) {
                    AdsManager.onScreenTransition()
                }
                NavigationHelper.navigateUp(fragment)
            }
        }
    }
}
