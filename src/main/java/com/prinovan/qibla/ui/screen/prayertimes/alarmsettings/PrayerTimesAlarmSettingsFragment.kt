/*
 * Hosts the prayer time alarm settings screen in a fragment and wires it to PrayerTimesViewModel.
 * ComposeView collects the day and config flows as lifecycle-aware state, reads the type and
 * settings directly, and passes the view model's setters to the screen as callbacks. onViewCreated
 * sets a light status bar and logs an analytics event with the prayer type, and onResume loads a
 * banner and the back interstitial. Going back logs a click, asks AdsManager to show that
 * interstitial, and navigates back from its callback.
 */
package com.prinovan.qibla.ui.screen.prayertimes.alarmsettings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ads4.AdsManager
import app.alarm.PrayerTimesAlarmSettingsScreen
import app.alarm.PrayerTimesViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger

class PrayerTimesAlarmSettingsFragment : PrayerTimesAlarmSettingsFragmentBase() {
    private val viewModel by viewModels<PrayerTimesViewModel>()

    @Composable
    override fun ComposeView() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // the screen recomposes whenever dayFlow or configFlow emits.
        val day = viewModel.dayFlow.collectAsStateWithLifecycle().value
        val prayerTimeType = viewModel.prayerTimeType

        val settings = viewModel.settings
        val config = viewModel.configFlow.collectAsStateWithLifecycle().value

        PrayerTimesAlarmSettingsScreen(
            day = day,
            type = prayerTimeType,
            settings = settings,
            config = config,
            onToggle = remember(viewModel) {
                // remember keyed on viewModel keeps one function reference across recompositions
                // and creates a new one only when the view model instance changes; the two
                // callbacks below follow the same pattern.
                viewModel::setPrayerNotificationEnabled
            },
            onTimeChange = remember(viewModel) {
                viewModel::setOffsetMinutes
            },
            onSoundChange = remember(viewModel) {
                viewModel::setAlarmSound
            },
            player = viewModel.appLocationSource,
            onBack = { onBackClicked(this) },
        )
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to this screen calls both loads again.
        AdsManager.bannerPrayerTime.load(requireActivity())

        // Load the interstitial that is shown when the user goes back from this screen.

        AdsManager.interBack.loadAllSameTime(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)

        // run keeps ev local to this logging step.
        run {
            val ev = ParametersBuilder().apply {
                param("prayer_time_type", viewModel.prayerTimeType.name)
            }.bundle
            Firebase.analytics.logEvent("prayer_times_alarms_scr", ev)
        }
    }

    companion object {
        /**
         * This function takes the fragment as an explicit argument. It does not navigate itself;
         * navigation happens only in the callback passed to showInterBack.
         */
        private fun onBackClicked(fragment: PrayerTimesAlarmSettingsFragment) {
            AnalyticsLogger.logEvent("prayer_times_alarms_scr_back_click")

            AdsManager.showInterBack(fragment.requireActivity()) { adWasShown ->
                onAlarmPermissionResult(fragment, adWasShown)
            }
        }

        private fun onAlarmPermissionResult(
            fragment: PrayerTimesAlarmSettingsFragment,
            adWasShown: Boolean,
        ) {
            // onScreenTransition is called only when the callback reports adWasShown as true,
            // while navigateBack runs in both cases.
            if (adWasShown) {
                AdsManager.onScreenTransition()
            }

            NavigationHelper.navigateBack(fragment)
        }
    }
}
