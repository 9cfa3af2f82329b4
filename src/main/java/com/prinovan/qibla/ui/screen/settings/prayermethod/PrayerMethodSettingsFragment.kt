/*
 * Hosts a Compose screen for picking the juristic rule, high-latitude rule and calculation method.
 * State flows from the view model's uiState into the screen, and each choice goes back through a
 * view model setter. When the fragment is destroyed, the prayer-times notification is shown and
 * the alarms are rescheduled. Analytics events are logged when the view is created and on back
 * clicks.
 */
package com.prinovan.qibla.ui.screen.settings.prayermethod

import android.os.Bundle
import navigation.NavigationHelper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import alarm.PrayerTimesAlarmScheduler
import app.ads4.AdsManager
import app.notify.NotificationHelper
import app.util.AnalyticsLogger
import prayer.method.PrayerMethodSettingsScreen
import prayer.method.PrayerMethodViewModel

class PrayerMethodSettingsFragment : PrayerMethodSettingsFragmentBase() {

    /**
     * Scoped to this fragment, so the same view model survives configuration changes.
     */
    private val viewModel by viewModels<PrayerMethodViewModel>()

    @Composable
    override fun ComposeView() {
        // Recomposes the screen whenever uiState emits a new value.
        val state by viewModel.uiState.collectAsState()

        PrayerMethodSettingsScreen(
            uiState = state,
            onJuristicChange = viewModel::setJuristic,
            onHighLatitudeRuleChange = viewModel::setHighLatitudeRule,
            onCalculationMethodChange = viewModel::setCalculationMethod,
            onBack = ::handleBackClick,
        )
    }

    override fun onDestroy() {
        // Runs on every destroy, even when no setting was changed.
        super.onDestroy()
        NotificationHelper.showPrayerTimesNotification()
        PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms()
    }

    override fun onResume() {
        super.onResume()
        // Loads the banner again on each resume.
        AdsManager.bannerInUse.load(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("prayer_method_settings_scr")
    }

    private fun handleBackClick() {
        // Logged before navigating, while the fragment is still attached.
        AnalyticsLogger.logEvent("prayer_method_settings_scr_back_click")
        NavigationHelper.navigateBack(this)
    }
}
