/*
 * Hosts the compass map screen. onViewCreated builds the CompassSensor, onResume starts it and
 * onPause stops it, so the lateinit sensor must exist before the first resume. Each heading
 * reading goes through onHeadingChanged. That function pushes the heading into a CompassViewModel
 * shared through a navigation back stack entry, then reads the qibla angle and the vibration flag
 * back from that model's state. The aligned flag is the only state kept between readings.
 */
package com.prinovan.qibla.ui.screen.compass.compassmap

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.action.ActionIds
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import app.compass.CompassViewModel
import app.qibla.device.CompassSensor
import app.qibla.device.VibrationHelper
import navigation.NavigationHelper
import qibla.compassmap.CompassMapScreen
import viewmodel.ActivityViewModelFactory
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Shows the compass map screen, feeds the sensor heading to the view model and
 * vibrates once when the heading lines up with the qibla angle.
 */
class CompassMapFragment : CompassMapBaseFragment() {

    private lateinit var compass: CompassSensor
    /**
     * Set when the heading enters the alignment window and cleared when it leaves, so the device
     * vibrates once per entry rather than on every reading inside the window.
     */
    private var aligned = false

    // ViewModel scoped to the back stack entry of the navigation destination
    private val viewModel: CompassViewModel by run {
        val navDestination = ActionIds.navDestination
        // Lazy, so the back stack entry is looked up only when one of the producers below first
        // runs, not while the fragment is being constructed.
        val backStackEntry by lazy { findNavController().getBackStackEntry(navDestination) }
        createViewModelLazy(
            CompassViewModel::class,
            storeProducer = { backStackEntry.viewModelStore },
            extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
            factoryProducer = { ActivityViewModelFactory.wrap(requireActivity(), backStackEntry.defaultViewModelProviderFactory) }
        )
    }

    // Logics
    override fun onPause() {
        super.onPause()
        compass.stopListening()
    }

    override fun onResume() {
        super.onResume()
        AdsManager.interBack.show(requireActivity())
        // The listener passes this fragment to the companion function, which reaches the private
        // viewModel and aligned members through it.
        compass.startListening { heading -> onHeadingChanged(this, heading)}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent("compass_map_scr")

        compass = CompassSensor(requireContext())
    }

    // UI
    @Composable
    override fun ComposeView() {
        CompassMapScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onBack = { onBackClick(this) }
        )
    }

    companion object {
        private fun onBackClick(fragment: CompassMapFragment) {
            AnalyticsLogger.logEvent("compass_map_scr_back_click")
            AdsManager.showInterBack(fragment.requireActivity()) { exitConfirmed ->
                if (exitConfirmed) {
                    AdsManager.onScreenTransition()
                }
                // Navigation up runs in the callback whatever exitConfirmed is; the flag only
                // decides whether onScreenTransition runs first.
                NavigationHelper.navigateUp(fragment)
            }
        }

        // Vibrates once when the heading comes within 3 degrees of the qibla angle
        private fun onHeadingChanged(fragment: CompassMapFragment, heading: Float) {
            // Every reading updates the bearing, whether or not vibration is enabled.
            fragment.viewModel.setBearing(heading)
            val qiblaAngle = fragment.viewModel.state.value.qiblaAngle
            // When vibration is disabled, aligned is left unchanged. If vibration is re-enabled
            // while the heading is already aligned, nothing vibrates until the heading leaves the
            // window and comes back.
            if (fragment.viewModel.state.value.vibrateEnable) {
                // Example: heading 359 and qibla 1 give diff 358, which the 357..360 range treats
                // as aligned across the 0/360 wrap. Heading 10 and qibla 20 give 10, which clears
                // aligned.
                val diff = abs(heading - qiblaAngle).roundToInt()
                if (diff in 0..3 || diff in 357..360) {
                    if (!fragment.aligned) {
                        fragment.aligned = true
                        VibrationHelper.vibrateOnce()
                    }
                } else {
                    fragment.aligned = false
                }
            }
        }
    }
}
