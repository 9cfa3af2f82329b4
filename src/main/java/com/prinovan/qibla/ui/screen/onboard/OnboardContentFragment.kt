/*
 * Runs the onboarding pager screen, turning page changes into ad preloads and navigation, and runs
 * a percentage-based experiment. Page selections from the compose callback go into pageState, and
 * a lifecycle-bound collector set up in onViewCreated maps each page to staggered native ad loads.
 * Page 2 reads the flag that runExperiment sets, and with it on ends onboarding early. The done
 * button and page 4 both lead through navigateNext.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prinovan.qibla.platform.app.App
import app.util.AnalyticsLogger
import app.config.ConfigHolder
import resources.R
import app.action.DefaultActions
import app.ads4.AdsManager
import onboard.OnboardLanguageViewModel
import onboard.showOnboardContentScreen
import navigation.NavigationHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.random.Random

class OnboardContentFragment : OnboardBaseFragment() {

    private val viewModel: OnboardLanguageViewModel by viewModels()
    
    /**
     * Set only by runExperiment: true when the experiment is not done and the random draw passes.
     */
    private var experimentEnabled = false

    /**
     * Starts at 0, so the page-0 loads run as soon as collection begins.
     */
    private val pageState = MutableStateFlow<Int>(0)

    override fun runExperiment() {
        super.runExperiment()
        
        // Check if experiment is already done
        if (preferences.isExperimentDone()) {
            // Experiment already done, just log and continue
            AnalyticsLogger.logEvent("experimental_feature_already_done")
        } else {
            // Start experiment
            experimentEnabled = true
            // The percentage becomes a probability. For example, a configured 30 gives 0.3, and
            // the value is clamped to 0..1 below.
            val chance = ConfigHolder.commonConfig.experimentPercent() / 100f
            val random = Random.nextFloat()
            // nextFloat lies in [0,1). With a chance of 0.3, a draw of 0.12 is lucky and 0.71 is
            // not.
            if (random <= chance.coerceIn(0f, 1f)) {
                AnalyticsLogger.logEvent("experimental_feature_lucky")
            } else {
                AnalyticsLogger.logEvent("experimental_feature_unlucky")
                // Losing the draw clears the flag, so page 2 takes the normal ad path instead.
                experimentEnabled = false
                preferences.updatePrayerTimeSettings(true)
            }
        }
    }

    @Composable
    override fun ComposeView() {
        showOnboardContentScreen(
            onPageSelected = { page -> onPageSelected(page) },
            onDone = { onDoneClicked() },
            onSkip = { onSkipClicked() },
        )
    }

    private fun onPageSelected(page: Int) {
        pageState.value = page
        // Reaching page index 4 ends onboarding the same way as the done button.
        if (page == 4) {
            navigateNext()
        }
    }

    private fun onDoneClicked() {
        navigateNext()
    }

    private fun onSkipClicked() {
        NavigationHelper.navigateBack(this)
    }

    private fun navigateNext() {
        // If a language is already recorded, it is marked again and the second default action
        // follows. Otherwise the onboarding action is used.
        if (preferences.isLanguageSelected()) {
            preferences.markLanguageSelected()
            NavigationHelper.navigate(
                this,
                DefaultActions.createSecondDefaultAction(),
            )
        } else {
            NavigationHelper.navigate(
                this,
                OnboardNavigation.createAction(),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        AnalyticsLogger.logEvent("onboarding_scr")
        
        // Show the onboarding ad after a 2 second delay
        GlobalScope.launch {
            delay(2000)
            AdsManager.interOnboard.show(App.instance)
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. The StateFlow then re-emits
            // the current page, so that page's loads repeat.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new page cancels the previous block, so a swipe within the 500 ms delay skips
                // that block's second load.
                pageState.collectLatest { page ->
                    when (page) {
                        0 -> {
                            AdsManager.nativeOb.loadAd(App.instance)
                            delay(500)
                            AdsManager.nativeObAlt.loadAd(
                                App.instance,
                            )
                        }

                        1 -> {
                            AdsManager.nativeObAlt.loadAd(
                                App.instance,
                            )
                            delay(500)
                            AdsManager.nativeObFullscreen.loadAd(
                                App.instance,
                            )
                        }

                        2 -> {
                            // With the experiment on, page 2 updates settings, shows the
                            // interstitial, loads the banner and finishes the activity.
                            if (experimentEnabled) {
                                AnalyticsLogger.logEvent("experimental_feature_1_done")
                                preferences.updatePrayerTimeSettings(true)
                                showTitle(getString(R.string.pref_notification_title))
                                AdsManager.interSplash.show(App.instance)
                                AdsManager.bannerSplash.load(App.instance)
                                requireActivity().finish()
                            } else {
                                AdsManager.nativeObFullscreen.loadAd(
                                    App.instance,
                                )
                                delay(500)
                                AdsManager.nativeObThird.loadAd(
                                    App.instance,
                                )
                            }
                        }

                        3 -> {
                            AdsManager.nativeObThird.loadAd(
                                App.instance,
                            )
                            delay(500)
                            AdsManager.nativeObFullscreen.loadAd(
                                App.instance,
                            )
                        }
                    }
                }
            }
        }
    }
}
