/*
 * Runs the home screen: a Compose UI showing today's prayer times, the next prayer, inspirations
 * and a chosen background, plus the share, background, permission and discount overlays. Which
 * overlays are open is held in Compose state. Some of that state is remembered inside ComposeView
 * and passed to the click handlers, and some lives in fields of the fragment. Four permission
 * flags (notification, location, full-screen intent, exact alarm) are read from the system in
 * onViewCreated and onResume. They are used by updatePermissionState in onDelayedStart and by the
 * permission sheet. Results from the activity-result launchers go to handlers that show toasts,
 * log analytics events, toggle foreground ads or repeat a forced update check.
 */
package com.prinovan.qibla.ui.screen.home.home

import android.Manifest
import ui.base.BaseComposeFragment
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import app.ads.ForegroundAdManager
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import app.util2.LoadingDialogHolder
import app.home.component.ChangeBackgroundBottomSheet
import app.ui.bottomsheet.PermissionBottomSheet
import app.ui.bottomsheet.SharePrayerTimeBottomSheet
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.SharePrayerTimesBackground
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import app.compass3.CompassStateHolder
import app.config.CommonConfig
import app.config.ConfigHolder
import app.iap.component.MonthlyDiscountDialog
import app.home.HomeScreen
import app.home.HomeViewModel
import app.qibla.device.LocationTracker
import navigation.NavigationHelper
import app.action.ActionIds
import app.action.Actions
import app.action.ResourceIds
import app.prideno.ScreenHelper
import settings.SettingsDestinations
import app.share.PrayerTimesShare
import com.prinovan.qibla.platform.app.App
import update.AppUpdateHelper
import app.ui.viewmodel.InspirationViewModel
import app.ui.viewmodel.PrayerTimesViewModel

class HomeFragment : BaseComposeFragment() {

    /**
     * Scoped to this fragment, while the two view models below are shared with the host activity
     * and outlive this screen.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val prayerTimesViewModel: PrayerTimesViewModel by activityViewModels()
    private val inspirationViewModel: InspirationViewModel by activityViewModels()
    /**
     * Built on the first share only, and from the application instance rather than the fragment's
     * context.
     */
    private val sharePrayerTime by lazy { PrayerTimesShare(App.instance) }
    /**
     * All three launchers are registered as properties, so registration happens during fragment
     * construction, before the fragment is started, as the Activity Result API requires.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onUpdateResult(result)
        }
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onLocationPermissionResult(result)
        }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onNotificationPermissionResult(isGranted)
        }

    /**
     * Never reassigned, so isReady always reports true.
     */
    private var initialized = true

    // ── Permission state ──────────────────────────────────────────────────────
    private val showSettingsDialog = mutableStateOf(false)
    /**
     * Each grant flag starts true, so nothing reads as missing before the first system check in
     * onViewCreated.
     */
    private val notificationPermissionGranted = mutableStateOf(true)
    private val locationPermissionGranted = mutableStateOf(true)
    private val fullScreenIntentGranted = mutableStateOf(true)
    private val exactAlarmGranted = mutableStateOf(true)
    override val isReady: Boolean get() = initialized

    /**
     * The loading dialog is dismissed first, whatever the outcome. Foreground ads are disabled
     * when the update flow succeeded or the update is forced, and re-enabled only for a declined
     * optional update.
     */
    private fun onUpdateResult(result: ActivityResult) {
        LoadingDialogHolder.dismissLoading()
        if (result.resultCode == Activity.RESULT_OK)
            ForegroundAdManager.disable()
        else if (ConfigHolder.commonConfig.force_update)
            ForegroundAdManager.disable()
        else
            ForegroundAdManager.enable()
        // A forced update re-launches the check after any result. For example, a cancelled flow
        // with force_update set disables ads and shows the update prompt again.
        if (ConfigHolder.commonConfig.force_update)
            checkForAppUpdate()
    }

    /**
     * Below API 31 exact alarms need no grant, so this returns true. From 31 on, AlarmManager
     * decides, and the !! throws if that service is absent.
     */
    private fun hasExactAlarmPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                requireContext()
                    .getSystemService(AlarmManager::class.java)!!
                    .canScheduleExactAlarms()

    /**
     * API 34 and up ask NotificationManager. API 29 to 33 only check the manifest permission.
     * Anything older returns true.
     */
    private fun hasFullScreenIntentPermission(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
            requireContext()
                .getSystemService(NotificationManager::class.java)!!
                .canUseFullScreenIntent()

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
            hasPermission(Manifest.permission.USE_FULL_SCREEN_INTENT)

        else -> true
    }

    /**
     * Both fine and coarse must be held: a user who grants only approximate location still counts
     * as not granted.
     */
    private fun hasLocationPermission(): Boolean =
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun hasNotificationPermission(): Boolean {
        // 33 is the first level with a runtime notification permission. Older devices always
        // report granted, and requestNotificationPermission launches nothing there.
        return if (Build.VERSION.SDK_INT >= 33) {
            hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
    }

    private fun requestLocationPermission() {
        // The event is logged before the system dialog opens, so it counts attempts even when the
        // system shows no dialog.
        AnalyticsLogger.logEvent("location_permission_request")
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        when (isGranted) {
            true -> {

            }

            else -> {
                // A denial shows a short toast with the denial message.
                Toast.makeText(
                    context,
                    ResourceIds.notificationPermissionDenied,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (isGranted)
            AnalyticsLogger.logEvent("noti_permission_accept")
        else
            AnalyticsLogger.logEvent("noti_permission_deny")
    }

    private fun onLocationPermissionResult(result: Map<String, Boolean>) {
        // A result with no entries (a cancelled request) is treated as not granted, since all()
        // on an empty map is true.
        val isGranted = result.isNotEmpty() && result.all { it.value }
        if (!isGranted) {
            AnalyticsLogger.logEvent("location_permission_deny")
            Toast.makeText(
                requireContext(),
                ResourceIds.locationPermissionDenied,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            AnalyticsLogger.logEvent("location_permission_accept")
            // A full grant moves straight on to the device location settings prompt, the same step
            // onPermissionClick takes when location is already held.
            LocationTracker.requestLocationSettings(requireActivity())
        }
    }
    // ── Permission helpers ────────────────────────────────────────────────────
    private fun updatePermissionState() {
        // When isPermissionsHandled is set, the sheet's visibility is left as it is.
        if (ConfigHolder.commonConfig.isPermissionsHandled) return
        // The sheet opens if any one of the four flags is false. For example, location granted but
        // exact alarm refused gives true.
        showSettingsDialog.value = !locationPermissionGranted.value
                || !exactAlarmGranted.value
                || !fullScreenIntentGranted.value
                || !notificationPermissionGranted.value
    }

    private fun checkForAppUpdate() {
        // The force_update flag is passed through so the helper knows which kind of update flow to
        // start.
        AppUpdateHelper.checkForUpdate(requireContext(), updateLauncher, ConfigHolder.commonConfig.force_update)
    }

    /**
     * Opens the share sheet through the state remembered in ComposeView, and starts loading
     * interStartKhatam alongside.
     */
    private fun onSettingsClick(showSharingBottomSheet: MutableState<Boolean>) {
        showSharingBottomSheet.value = true
        AdsManager.interStartKhatam.loadAllSameTime(requireActivity())
    }

    private fun onUpdateClick(requestChangeBackground: MutableState<Boolean>) {
        // Opens the background picker, with the same interstitial preload as onSettingsClick.
        requestChangeBackground.value = true
        AdsManager.interStartKhatam.loadAllSameTime(requireActivity())
    }

    /**
     * Navigates to settings first, then to prayer settings. The second call pops everything up to
     * and including the home destination, so Back from prayer settings does not return here.
     */
    private fun navigateToPrayerSettings() {
        NavigationHelper.navigate(this, Actions.settingsAction())
        NavigationHelper.navigateWithOptions(
            this,
            SettingsDestinations.PRAYER_SETTINGS,
            navOptions {
                popUpTo(ActionIds.homeDestination) {
                    inclusive = true
                }
            }
        )
    }

    /**
     * Without location the permission sheet opens. With it, only the device location settings
     * prompt is shown, and the other three grants are not checked here.
     */
    private fun onPermissionClick() {
        val locationGranted = locationPermissionGranted.value
        if (!locationGranted) {
            showSettingsDialog.value = true
        } else {
            // Location already granted — check the device location settings
            LocationTracker.requestLocationSettings(requireActivity())
        }
    }

    private fun onInspirationLike(it: Inspiration) {
        inspirationViewModel.toggleFavourite(it)
    }

    private fun onInspirationShare(it: Inspiration) {
        inspirationViewModel.shareInspiration(requireContext(), it.inspirationContent)
    }

    private fun hideShareSheet(showSharingBottomSheet: MutableState<Boolean>) {
        showSharingBottomSheet.value = false
    }

    private fun sharePrayerTimes(
        prayerTimes: PrayerTimesOfDay,
        background: SharePrayerTimesBackground,
        location: String,
        time: Long,
    ) {
        // The activity, not the stored application context, is passed for this share.
        sharePrayerTime.share(requireActivity(), prayerTimes, background, location, time)
    }

    private fun resetRequesting(requestChangeBackground: MutableState<Boolean>) {
        requestChangeBackground.value = false
    }

    @Composable
    override fun ComposeView() {
        // Back closes the whole activity instead of popping this destination.
        BackHandler {
            finishActivity()
        }
        // ── View-model flows ──────────────────────────────────────────────────
        val homeState by homeViewModel.backgroundFlow.collectAsState()
        val nextPrayer by prayerTimesViewModel.nextPrayer.collectAsStateWithLifecycle()
        val todayTimes by prayerTimesViewModel.todayTimes.collectAsStateWithLifecycle()
        // These three flags survive recomposition but not leaving the composition; they are handed
        // to the helper methods, which flip them.
        val showSharingBottomSheet = remember { mutableStateOf(false) }
        val requestChangeBackground = remember { mutableStateOf(false) }
        val showSettingsChange = remember { mutableStateOf(false) }

        // nextPrayer is a nullable pair; when it is null, both the name and the time passed to
        // HomeScreen are null.
        val prayerName: PrayerTimeType? = nextPrayer?.first
        val nextTime = nextPrayer?.second

        // ── Home screen ───────────────────────────────────────────────────────
        val inspirations = inspirationViewModel.inspirations.collectAsStateWithLifecycle()
        HomeScreen(
            backgroundState = homeState,
            todayTimes = todayTimes,
            nextPrayerName = prayerName,
            nextPrayerTime = nextTime,
            onPrayerSettingsClick = {
                onSettingsClick(showSharingBottomSheet)
            },
            onPrayerUpdateClick = {
                onUpdateClick(requestChangeBackground)
            },
            onGoToPrayerSettings = { navigateToPrayerSettings() },
            onPermissionClick = { onPermissionClick() },
            inspirations = inspirations.value,
            onInspirationLike = {
                onInspirationLike(it)
            },
            onInspirationShare = {
                onInspirationShare(it)
            }
        )


        // ── Share bottom sheet ────────────────────────────────────────────────
        SharePrayerTimeBottomSheet(
            show = showSharingBottomSheet.value,
            onDismissRequest = {
                hideShareSheet(showSharingBottomSheet)
            },
            onShareClick = { pt, bg, location, time ->
                sharePrayerTimes(pt, bg, location, time)
            }
        )
        // ── Change Home Screen bottom sheet ────────────────────────────────────────────────
        ChangeBackgroundBottomSheet(
            visible = requestChangeBackground.value,
            onDismissRequest = {
                resetRequesting(requestChangeBackground)
            },
            background = homeState.background,
            onConfirm = homeViewModel::updateBackground
        )
        // Visibility comes from the fragment-level showSettingsDialog, not a remembered flag.
        // Notification and location toggles start runtime requests, while full-screen and alarm
        // toggles open system settings pages.
        PermissionBottomSheet(
            visible = showSettingsDialog.value,
            onDismissRequest = {
                onLaterClick(showSettingsChange = showSettingsChange)
            },
            locationEnabled = locationPermissionGranted.value,
            alarmEnabled = exactAlarmGranted.value,
            fullscreenEnabled = fullScreenIntentGranted.value,
            notificationEnabled = notificationPermissionGranted.value,
            onNotificationPermissionChange = { requestNotificationPermission() },
            onLocationPermissionChange = { onLocationClick() },
            onFullscreenPermissionChange = { openFullScreenSettings() },
            onAlarmPermissionChange = { openExactAlarmSettings() }
        )

        // Shown only after the permission sheet is dismissed on a device that is not ad-free.
        MonthlyDiscountDialog(
            visible = showSettingsChange.value,
            onDismissRequest = {
                onDismissSettings(showSettingsChange)
            }
        )

    }

    /** HomeFragment has no generated base: it hands itself to its injector when it attaches. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as HomeFragment_GeneratedInjector).injectHomeFragment(this)
    }

    /**
     * The grant flags are re-read on every resume, so returning from a system settings page
     * updates the sheet's checkmarks. Only onDelayedStart decides whether the sheet opens.
     */
    override fun onResume() {
        super.onResume()
        AdsManager.interStartKhatam.loadAllSameTime(requireActivity())
        AdsManager.interMenu.loadAlternative(requireActivity())
        // interHomeFeature loads only while it reports it should show, unlike the two
        // interstitials above.
        if (AdsManager.interHomeFeature.shouldShow) {
            AdsManager.interHomeFeature.loadAlternative(requireActivity())
        }
        notificationPermissionGranted.value = hasNotificationPermission()
        locationPermissionGranted.value = hasLocationPermission()
        fullScreenIntentGranted.value = hasFullScreenIntentPermission()
        exactAlarmGranted.value = hasExactAlarmPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, false)
        AnalyticsLogger.logEvent("home_scr")
        // Same reads as onResume, so the flags are current as soon as the view exists.
        notificationPermissionGranted.value = hasNotificationPermission()
        locationPermissionGranted.value = hasLocationPermission()
        fullScreenIntentGranted.value = hasFullScreenIntentPermission()
        exactAlarmGranted.value = hasExactAlarmPermission()
    }

    /**
     * Closing the sheet this way shows the discount dialog only while AdsManager reports the app
     * is not ad-free.
     */
    private fun onLaterClick(showSettingsChange: MutableState<Boolean>) {
        showSettingsDialog.value = false
        if (!AdsManager.isAdFree()) {
            showSettingsChange.value = true
        }
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermissionLauncher
                .launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun onLocationClick() {
        requestLocationPermission()
    }

    private fun openFullScreenSettings() {
        try {
            // Called before leaving for settings, with preload after startActivity returns. If no
            // activity handles this intent, the exception is printed and preload is skipped.
            ForegroundAdManager.suppressNextAd()
            requireContext().startActivity(
                Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT")
                    .setData(
                        Uri.fromParts(
                            "package",
                            requireContext().packageName,
                            null
                        )
                    )
            )
            ForegroundAdManager.preload(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openExactAlarmSettings() {
        // 31 is where the exact-alarm settings action exists. On older devices nothing opens,
        // which matches hasExactAlarmPermission returning true there.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                ForegroundAdManager.suppressNextAd()
                // The package URI points the settings page at this app's own entry.
                startActivity(
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                        .setData(
                            Uri.fromParts(
                                "package",
                                requireContext().packageName,
                                null
                            )
                        )
                )
                ForegroundAdManager.preload(requireActivity())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    override fun onDelayedStart() {
        super.onDelayedStart()
        // Foreground ads are switched on at each delayed start, before any permission or update
        // step.
        ForegroundAdManager.enable()
        // With location held, only the device settings prompt runs. Without it, a runtime request
        // is made only when isPermissionsHandled is set; otherwise the permission sheet is left to
        // ask.
        if (hasLocationPermission()) {
            LocationTracker.requestLocationSettings(requireActivity())
        } else if (ConfigHolder.commonConfig.isPermissionsHandled) {
            requestLocationPermission()
        }
        // The compass-ready flag gates the update check: the first call checks and sets the flag,
        // and later calls skip it.
        if (!CompassStateHolder.isCompassReady()) {
            checkForAppUpdate()
            CompassStateHolder.setCompassReady(true)
        }

        // Runs after the location step, using the flags from the latest onViewCreated or onResume
        // read.
        updatePermissionState()
        CompassStateHolder.markResumed()
    }

    /**
     * The ad-free flag is set when the discount dialog is dismissed, not when the permission sheet
     * is dismissed, so the dialog shows once.
     */
    private fun onDismissSettings(showSettingsChange: MutableState<Boolean>) {
        AdsManager.setAdFree(true)
        showSettingsChange.value = false
    }
}

/**
 * No remote config key in the tree carries this flag, so it is off: the permission sheet asks for
 * the missing grants.
 */
private val CommonConfig.isPermissionsHandled: Boolean get() = false
