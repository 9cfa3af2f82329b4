/*
 * Shows the prayer times screen in Compose and adds the permission dialogs and the share sheet on
 * top of it. Data for the screen comes from two view models: one scoped to the activity for the
 * next and previous prayers, and one scoped to this fragment for the day, the settings and the
 * alarm toggles. Open or closed flags for the dialogs and the sheet live in remembered composition
 * state and are passed to small helper methods. Permission status lives in fragment fields that
 * onResume refreshes, so a change made in system settings shows up when the user returns.
 */
package com.prinovan.qibla.ui.screen.prayertimes.prayertimes

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import app.ui.bottomsheet.SharePrayerTimeBottomSheet
import app.clock.TimeOfDay
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.SharePrayerTimesBackground
import com.prinovan.qibla.platform.app.App
import app.ui.dialog.AlarmPermissionDialog
import app.ui.dialog.NotificationPermissionDialog
import app.prideno.ScreenHelper
import app.ads.ForegroundAdManager
import app.prayer2.PrayerTimesScreen
import app.prayer2.PrayerTimesViewModel as PrayerTimesSettingsViewModel
import app.action.ResourceIds
import app.share.PrayerTimesShare
import app.ui.viewmodel.PrayerTimesViewModel

/**
 * Fragment that also loads ads and logs analytics events when its view is created and when it
 * resumes.
 */
class PrayerTimesFragment : PrayerTimesFragmentBase() {

    /**
     * Read only when the share sheet's share action runs, and it must be assigned by then, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var sharePrayerTime: PrayerTimesShare

    /**
     * Scoped to the activity, so other screens of the same activity share the next and previous
     * prayer data; the settings model below lives only as long as this fragment.
     */
    private val prayerTimesViewModel by activityViewModels<PrayerTimesViewModel>()
    private val settingsViewModel by viewModels<PrayerTimesSettingsViewModel>()

    /**
     * Both start true, so no warning shows before onResume checks. Below API 31 (alarms) or API 33
     * (notifications) they are never updated and stay true.
     */
    private val notificationsEnabledState = mutableStateOf(true)
    private val exactAlarmsEnabledState = mutableStateOf(true)

    /**
     * Registered while the fragment is constructed, because registerForActivityResult has to be
     * called before the fragment reaches the created state.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onNotificationPermissionResult(it)
        }

    @Composable
    override fun ComposeView() {
        val upcomingPrayerTimesState = prayerTimesViewModel.nextPrayer.collectAsStateWithLifecycle()
        val previousPrayerTimesState = prayerTimesViewModel.previousPrayer.collectAsStateWithLifecycle()

        // These flags are created with remember, so they are lost whenever this composition is
        // disposed, for example when the view is recreated, and the dialogs then start closed
        // again.
        val isAlarmPermissionDialogOpenState = remember { mutableStateOf(false) }
        val isRequestNotificationPermissionDialogOpenState = remember { mutableStateOf(false) }
        val isShareSheetOpenState = remember { mutableStateOf(false) }

        // The pair holds the prayer type first and its time second. The screen takes the name and
        // the time of the upcoming prayer, and only the time of the previous one.
        val activeUpcomingPrayer =
            readPrimaryPair(upcomingPrayerTimesState)
        val upcomingPrayerName = activeUpcomingPrayer?.first
        val minutesUntilUpcomingPrayer = activeUpcomingPrayer?.second
        val lastPassedPrayerTime =
            readSecondaryPair(previousPrayerTimesState)?.second

        // isNotificationsEnabled and isExactAlarmsEnabled read snapshot state, so when onResume
        // changes either flag, this composable recomposes and the warning updates.
        PrayerTimesScreen(
            state = settingsViewModel.displayState,
            currentPrayerType = upcomingPrayerName,
            nextPrayerTime = minutesUntilUpcomingPrayer,
            currentPrayerTime = lastPassedPrayerTime,
            isNotificationEnabled = isNotificationsEnabled,
            isExactAlarmEnabled = isExactAlarmsEnabled,
            onWarningClick = { showRequiredPermissionDialog(
                isRequestNotificationPermissionDialogOpenState,
                isAlarmPermissionDialogOpenState
            ) },
            onShareClick = { openShareSheet(isShareSheetOpenState) },
            settings = settingsViewModel.prayerTimeSettings,
            selectedEpochDay = settingsViewModel.dateFlow.collectAsStateWithLifecycle().value,
            onDaySelected = settingsViewModel::setSelectedDate,
            onCalendarTypeChange = settingsViewModel::setUseHijriCalendar,
            prayerTimesOfDay = settingsViewModel.dayFlow.collectAsStateWithLifecycle().value,
            config = settingsViewModel.configFlow.collectAsStateWithLifecycle().value,
            onAlarmToggle = settingsViewModel::togglePrayerTime
        )

        AlarmPermissionDialog(
            show = isPermissionDialogOpen(isAlarmPermissionDialogOpenState),
            onDismissRequest = {
                closePermissionDialog(isAlarmPermissionDialogOpenState)
            },
        )

        NotificationPermissionDialog(
            showDialog = isRationaleDialogOpen(isRequestNotificationPermissionDialogOpenState),
            onDismissRequest = {
                closeRationaleDialog(isRequestNotificationPermissionDialogOpenState)
            },
            onGrantClick = {
                requestNotificationPermission(isRequestNotificationPermissionDialogOpenState)
            },
        )

        SharePrayerTimeBottomSheet(
            show = isShareSheetOpen(isShareSheetOpenState),
            onDismissRequest = {
                closeShareSheet(isShareSheetOpenState)
            },
            onShareClick = { prayerTimes, background, location, time ->
                sharePrayerTimes(prayerTimes, background, location, time)
            }
        )
    }

    /**
     * Getters that read MutableState, so any composable that calls them subscribes to changes.
     */
    private val isExactAlarmsEnabled: Boolean
        get() = exactAlarmsEnabledState.value

    private val isNotificationsEnabled: Boolean
        get() = notificationsEnabledState.value

    private fun readPrimaryPair(
        state: State<Pair<PrayerTimeType, TimeOfDay>?>
    ): Pair<PrayerTimeType, TimeOfDay>? = state.value

    private fun isShareSheetOpen(state: MutableState<Boolean>): Boolean = state.value

    private fun setShareSheetOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }

    // The notification permission is asked for first; the exact alarm dialog only once it is granted.
    private fun showRequiredPermissionDialog(
        rationaleState: MutableState<Boolean>,
        permissionState: MutableState<Boolean>
    ) {
        // If both permissions are missing, a tap opens only the rationale dialog. Once
        // notifications are granted and onResume has refreshed the flag, the next tap opens the
        // alarm dialog.
        if (!isNotificationsEnabled) {
            setRationaleDialogOpen(rationaleState, true); return
        }
        if (!isExactAlarmsEnabled) setPermissionDialogOpen(permissionState, true)
    }

    private fun openShareSheet(state: MutableState<Boolean>) {
        setShareSheetOpen(state, true)
    }

    /**
     * Does the same as readPrimaryPair and is used for the previous prayer.
     */
    private fun readSecondaryPair(
        state: State<Pair<PrayerTimeType, TimeOfDay>?>
    ): Pair<PrayerTimeType, TimeOfDay>? = state.value

    private fun closePermissionDialog(state: MutableState<Boolean>) {
        setPermissionDialogOpen(state, false)
    }

    private fun closeRationaleDialog(state: MutableState<Boolean>) {
        setRationaleDialogOpen(state, false)
    }

    /**
     * Below API 33 this does nothing except close the rationale dialog.
     */
    private fun requestNotificationPermission(state: MutableState<Boolean>) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Called before both branches, each of which hands control to system UI: the settings
            // screen or the permission prompt.
            ForegroundAdManager.suppressNextAd()
            // Once a rationale is due, the user is sent to the app's system settings instead.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // If starting the settings activity fails for any reason, the stack trace is
                // printed and the dialog still closes below.
                try {
                    requireActivity().startActivity(
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                            Uri.fromParts(
                                "package",
                                requireContext().packageName,
                                null
                            )
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                AnalyticsLogger.logEvent("noti_permission_request")
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Runs in every case, so the rationale dialog always closes after the grant button,
        // whether or not a request was made.
        setRationaleDialogOpen(state, false)
    }

    private fun closeShareSheet(state: MutableState<Boolean>) {
        setShareSheetOpen(state, false)
    }

    /**
     * tz receives the fourth value of the sheet's callback, named time there, and passes it on
     * unchanged.
     */
    private fun sharePrayerTimes(
        prayerTimes: PrayerTimesOfDay,
        background: SharePrayerTimesBackground,
        location: String,
        tz: Long,
    ) {
        sharePrayerTime.share(requireActivity(), prayerTimes, background, location, tz)
    }

    private fun isPermissionDialogOpen(state: MutableState<Boolean>): Boolean = state.value

    private fun setPermissionDialogOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }

    private fun isRationaleDialogOpen(state: MutableState<Boolean>): Boolean = state.value

    private fun setRationaleDialogOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }

    private fun setExactAlarmsEnabled(enabled: Boolean) {
        exactAlarmsEnabledState.value = enabled
    }

    private fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabledState.value = enabled
    }

    /**
     * Shows a toast on denial and logs the result. notificationsEnabledState is not changed here;
     * it is refreshed in the next onResume.
     */
    private fun onNotificationPermissionResult(granted: Boolean) {
        if (!granted) {
            Toast.makeText(
                context,
                ResourceIds.notificationPermissionDeniedMessage,
                Toast.LENGTH_SHORT,
            ).show()
        }
        AnalyticsLogger.logEvent(
            if (granted) "noti_permission_accept" else "noti_permission_deny",
        )
    }

    /**
     * Rechecks both permissions on every resume, so a change the user makes in system settings
     * clears or shows the warning when they come back.
     */
    override fun onResume() {
        super.onResume()

        AdsManager.bannerPrayerTime
            .loadSimultaneously(requireActivity())

        if (Build.VERSION.SDK_INT >= 31) {
            // The non-null assertion throws if the system returns no AlarmManager.
            val alarmManager = requireContext().getSystemService(AlarmManager::class.java)!!
            setExactAlarmsEnabled(alarmManager.canScheduleExactAlarms())
        }

        if (Build.VERSION.SDK_INT >= 33) {
            setNotificationsEnabled(hasPermission(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    /**
     * Only defers to the base class.
     */
    override fun onDelayedStart() {
        super.onDelayedStart()
    }

    /**
     * Sets a light status bar, logs the screen view and shows an interstitial through the
     * application instance each time the view is created.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        AnalyticsLogger.logEvent("prayer_times_scr")
        AdsManager.interMenu.show(App.instance)
    }
}
