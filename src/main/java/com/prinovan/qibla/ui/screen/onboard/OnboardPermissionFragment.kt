/*
 * Runs the onboarding location-permission screen. The Compose UI either requests coarse and fine
 * location together or skips ahead, and both paths end in proceed, which saves the primary
 * language and navigates to the next onboarding destination. The permission result only decides
 * which analytics event is logged, never whether the user may continue.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.util.AnalyticsLogger
import navigation.NavigationHelper
import onboard.OnboardLanguageViewModel
import onboard.OnboardPermissionScreen

class OnboardPermissionFragment : BaseOnboardPermissionFragment() {

    /**
     * Fragment-scoped, unlike the graph-scoped instance on the notification screen, so state set
     * here is not shared with that screen.
     */
    private val viewModel: OnboardLanguageViewModel by viewModels()

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results -> handlePermissionResult(results) }

    @Composable
    override fun ComposeView() {
        // Back navigation is swallowed on this screen.
        BackHandler {}
        OnboardPermissionScreen(
            { requestLocationPermission() },
            { onDone() }
        )
    }

    private fun requestLocationPermission() {
        AnalyticsLogger.logEvent("location_permission_request")
        permissionLauncher.launch(arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ))
    }

    private fun onDone() {
        proceed()
    }

    private fun proceed() {
        viewModel.savePrimaryLanguage()

        NavigationHelper.navigate(
            this@OnboardPermissionFragment,
            OnboardSecondaryActions.create()
        )
    }

    private fun handlePermissionResult(map: Map<String, Boolean>) {
        // An empty result map is treated as accepted and still proceeds.
        if (map.isEmpty()) {
            AnalyticsLogger.logEvent("location_permission_accept")
            proceed()
            return
        }
        // One denied entry is enough to log a deny; for example, coarse granted and fine denied
        // logs deny and proceeds once.
        for (item in map) {
            if (!item.value) {
                AnalyticsLogger.logEvent("location_permission_deny")
                proceed()
                return
            }
        }
        AnalyticsLogger.logEvent("location_permission_accept")
        proceed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent("onboard_permission_scr")
    }
}
