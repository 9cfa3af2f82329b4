/*
 * Hosts the Khatam home Compose screen in a fragment and wires its callbacks to the view model and
 * to the navigation functions below. The screen renders view-model state collected with lifecycle
 * awareness. Rename, date, preference and reset events go straight to the view model, while
 * continue reading, plan creation and back go through private functions that navigate. Resume
 * loads the banner ad and calls the interstitial's show, stop schedules Khatam notifications, and
 * back waits for the interstitial callback before leaving.
 */
package com.prinovan.qibla.ui.screen.quran.khatam.home

import app.action.Actions
import app.ads4.AdsManager
import alarm.KhatamNotificationScheduler
import app.util.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compass3.CompassStateHolder
import app.ui.dialog.showIntroduceDialog
import app.khatam.home.KhatamHomeViewModel
import navigation.NavigationHelper
import app.prideno.ScreenHelper

class KhatamHomeFragment : KhatamHomeFragmentBase() {

    private val viewModel: KhatamHomeViewModel by viewModels()

    @Composable
    override fun ComposeView() {
        val state by viewModel.state.collectAsStateWithLifecycle()

        KhatamHomeScreen(
            state = state,
            onTextChange = viewModel::renameKhatamPlan,
            onTargetDateSet = viewModel::updateKhatamDate,
            onContinueReading = { continueReading(this) },
            onToggle = viewModel::updateKhatamPreferences,
            onConfirmDelete = viewModel::resetKhatamPlan,
            onBack = { onBackClick(this) }
        )

        // The dialog's dismiss and create callbacks both call disableCompass, so either way out of
        // the dialog runs it.
        val isBusy = CompassStateHolder.isBusy()

        showIntroduceDialog(
            checkPremium = isBusy,
            onDismissRequest = { dismissKhatamDialog() },
            onCreateClick = { openKhatamPlan(this) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        AnalyticsLogger.logEvent("khatam_scr")
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.load(requireActivity())
        AdsManager.interBack.show(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, so scheduling repeats each time the user leaves the screen or
        // the app goes to the background.
        KhatamNotificationScheduler.scheduleKhatamNotifications()
    }

    private fun continueReading(fragment: KhatamHomeFragment) {
        // Without a last-read bookmark, continue reading does nothing: it returns before any
        // navigation.
        // The bookmark the card shows: the juz one for a plan by juz, else the surah one.
        val state = fragment.viewModel.state.value
        val bookmark = (if (state.currentKhatamPlan?.followJuz == true) state.juzLastRead else state.surahLastRead) ?: return
        // The action form follows the bookmark's own followJuz flag, not the plan's. For example,
        // a juz bookmark at juz 3, surah 2, ayah 10 opens by those three indices, and any other
        // bookmark opens by surah and ayah only.
        val action = if (bookmark.followJuz) {
            Actions.createQuranAction(
                juz = bookmark.juzIndex,
                juzSurah = bookmark.juzSurahIndex,
                juzAyah = bookmark.juzAyahIndex
            )
        } else {
            Actions.createQuranAction(
                surah = bookmark.surahIndex,
                surahAyah = bookmark.surahAyahIndex
            )
        }
        NavigationHelper.navigate(
            fragment = fragment,
            destination = action
        )
    }
}

private fun dismissKhatamDialog() {
    CompassStateHolder.disableCompass()
}

private fun openKhatamPlan(fragment: KhatamHomeFragment) {
    // The compass is disabled before navigating, as in dismissKhatamDialog.
    CompassStateHolder.disableCompass()
    NavigationHelper.navigate(
        fragment = fragment,
        destination = KhatamDestinations.homeDestination()
    )
}

private fun onBackClick(fragment: KhatamHomeFragment) {
    AnalyticsLogger.logEvent("khatam_scr_back_click")
    val activity = fragment.requireActivity()
    // Navigation happens only inside this callback, so leaving waits until showInterBack reports
    // whether an ad was shown.
    AdsManager.showInterBack(activity = activity) { isAdShown ->
        onBackConfirmed(fragment, isAdShown)
    }
}

private fun onBackConfirmed(
    fragment: KhatamHomeFragment,
    isAdShown: Boolean
) {
    // onScreenTransition runs only after a shown ad, while navigateBack always runs.
    if (isAdShown) AdsManager.onScreenTransition()
    NavigationHelper.navigateBack(fragment)
}
