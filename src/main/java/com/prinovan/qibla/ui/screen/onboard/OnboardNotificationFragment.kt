/*
 * Drives the onboarding notification screen. The Compose UI edits prayer-time settings through a
 * view model shared across the onboarding navigation graph, and its continue button starts the
 * exit path. On Android 13 and later that path asks for the notification permission first, then
 * always hands off to the onboarding interstitial ad, whose callback navigates on. Below Android
 * 13 the permission step is skipped and the ad is shown directly. When remote config allows it,
 * back presses open the settings destination instead.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import app.config.ConfigHolder
import app.onboard.OnboardAdsLoadingDialog
import navigation.NavigationHelper
import onboard.OnboardLanguageViewModel
import onboard.OnboardNotificationScreen
import app.action.Actions
import app.action.DefaultActions
import qibla.R
import app.prideno.ScreenHelper

class OnboardNotificationFragment : BaseOnboardNotificationFragment() {

    /**
     * Scoped to the onboarding graph, so the same view model instance and its settings stay alive
     * across the fragments of that graph.
     */
    private val viewModel: OnboardLanguageViewModel by hiltNavGraphViewModels(R.id.onboard_graph)

    private val permissionRequested by mutableStateOf(false)

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> handlePermissionResult(isGranted) }

    @Composable
    override fun ComposeView() {
        // Back is intercepted only while the IAP bottom sheet flag is off; otherwise the default
        // back behaviour applies.
        BackHandler(!ConfigHolder.commonConfig.enable_iap_bottom_sheet) { openSettings() }

        val prayerTimeSettings by viewModel.settingsFlow.collectAsState()

        OnboardNotificationScreen(
            prayerTimeSettings,
            { savePrayerSettings(it) },
            { onContinueClick() }
        )

        OnboardAdsLoadingDialog(permissionRequested, {})

    }

    private fun openSettings() {
        NavigationHelper.navigate(
            this@OnboardNotificationFragment,
            OnboardNotificationActions.factory()
        )
    }

    private fun savePrayerSettings(settings: PrayerTimeSettings) {
        viewModel.updatePrayerTimeSettings(settings)
    }

    private fun onContinueClick() {
        AnalyticsLogger.logEvent("onboarding_noti_scr_continue_click")
        viewModel.savePrimaryLanguage()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices go
        // straight to the ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AnalyticsLogger.logEvent("noti_permission_request")
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * Granted or denied, the flow continues to the ad; a denial only adds a toast and logs a
     * different analytics event.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(context, R.string.notification_permission_denied, Toast.LENGTH_SHORT).show()
        }
        if (isGranted) {
            AnalyticsLogger.logEvent("noti_permission_accept")
        } else {
            AnalyticsLogger.logEvent("noti_permission_deny")
        }
        requestNotificationPermission()
    }

    // Shows the ad first; onboarding continues once it reports back.
    private fun requestNotificationPermission() {
        AdsManager.interOnboard.showAds(requireActivity(), { onNotificationDialogResult(it) })
    }

    private fun onNotificationDialogResult(isEnabled: Boolean) {
        // Onboarding is done: marks the user onboarded and counts the launch.
        viewModel.resetSettings()
        // The default destination is navigated to first; when the IAP bottom sheet flag is off,
        // the store is pushed on top of it.
        NavigationHelper.navigate(this, DefaultActions.createSecondDefaultAction())
        if (!ConfigHolder.commonConfig.enable_iap_bottom_sheet) {
            NavigationHelper.navigate(this, Actions.createDirectStore(true))
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen triggers another banner load.
        AdsManager.bannerNoti.load(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)

        AnalyticsLogger.logEvent("onboarding_noti_scr")
    }
}
