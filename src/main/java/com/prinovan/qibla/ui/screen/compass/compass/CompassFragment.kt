package com.prinovan.qibla.ui.screen.compass.compass

import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.action.ActionIds
import app.compass.ComposableSingletons
import app.compass.CompassViewModel
import app.qibla.device.CompassSensor
import app.qibla.device.LocationTracker
import app.ui.dialog.UnlockCompassDialog
import app.util.AnalyticsLogger
import clock.CalculationParams
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import navigation.NavigationHelper
import res.R

/**
 * The compass tab: the device heading from the sensor against the Qibla bearing, with the place
 * and prayer cards and the style picker. The ViewModel is shared with the map and style screens
 * of the compass graph.
 */
class CompassFragment : CompassBaseFragment() {

    lateinit var prayerTimesRepository: PrayerTimesRepository

    private lateinit var compass: CompassSensor

    private val viewModel: CompassViewModel by hiltNavGraphViewModels(ActionIds.navDestination)

    private var unlockDialogVisible by mutableStateOf(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("compass_scr")
        compass = CompassSensor(requireContext())
    }

    // The sensor runs only while the screen is resumed.
    override fun onResume() {
        super.onResume()
        compass.startListening { heading -> viewModel.setBearing(heading) }
    }

    override fun onPause() {
        super.onPause()
        compass.stopListening()
    }

    @Composable
    override fun ComposeView() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val location by LocationTracker.lastLocationState.collectAsStateWithLifecycle()
        // Today's times at the known place; none until a location is known.
        val prayerTimesOfDay = location?.let {
            remember(it.latitude, it.longitude) {
                prayerTimesRepository.calculatePrayerTimes(it.latitude, it.longitude, CalculationParams.paramsForToday())
            }
        }
        // The tab's screen above the app's bottom bar, as on the other tabs.
        Column {
            Box(Modifier.weight(1f)) {
                CompassScreen(
                    state = state,
                    prayerTimesOfDay = prayerTimesOfDay,
                    onRequestLocation = { LocationTracker.requestLocationSettings(requireActivity()) },
                    onStyleSelected = viewModel::selectStyle,
                    onCustomCompassSelected = viewModel::selectCustomCompass,
                    onMapClick = { NavigationHelper.navigate(this@CompassFragment, ActionOnlyNavDirections(R.id.action_compass_to_map)) },
                    onUpgradeClick = { unlockDialogVisible = true },
                )
            }
            AnimatedVisibility(visible = true, content = ComposableSingletons.bottomBarContent)
        }
        UnlockCompassDialog(
            visible = unlockDialogVisible,
            onDismissRequest = { unlockDialogVisible = false },
            compassStyle = state.compassStyle,
        )
    }
}
