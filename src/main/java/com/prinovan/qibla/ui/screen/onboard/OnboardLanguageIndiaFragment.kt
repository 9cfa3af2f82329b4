/*
 * Runs the India language picker in two variants, plain or alternative, selected by the
 * alternative navigation argument. The variant picks the analytics event names and the native ad
 * slot: nativeLanguageIndia or nativeLanguageIndiaAlt, loaded on resume and destroyed with the
 * fragment. Picks are stored as primaryLanguage in the ViewModel shared with
 * OnboardLanguageFragment through the onboardLanguageGraph scope. Confirming saves it, recreates
 * the activity and moves on.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.action.ActionIds
import app.action.ResourceIds
import app.ads4.AdsManager
import app.navigation.navigateBySafeArgs
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger
import com.prinovan.qibla.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import onboard.OnboardLanguageIndiaFragmentArgs
import onboard.OnboardLanguageViewModel
import onboard.showOnboardLanguageIndiaScreen

class OnboardLanguageIndiaFragment : BaseOnboardLanguageIndiaFragment() {
	private val viewModel by hiltNavGraphViewModels<OnboardLanguageViewModel>(ActionIds.onboardLanguageGraph)
	private val navArgs by navArgs<OnboardLanguageIndiaFragmentArgs>()

	@Composable
	override fun ComposeView() {
		showOnboardLanguageIndiaScreen(
				viewModel.primaryLanguage,
				{
					if (navArgs.alternative) {
						AnalyticsLogger.logEvent("language_india_fo_alt_scr_language_select")
					} else {
						AnalyticsLogger.logEvent("language_india_fo_scr_language_select")
					}
					
					viewModel.primaryLanguage = it
					
					// Only the plain variant redirects, and only when findReadyAd returns an ad.
					// In the alternative variant a pick just updates the selection.
					if (!navArgs.alternative && (AdsManager.nativeLanguageIndiaAlt.findReadyAd(requireContext(), false) != null)) {
						navigateBySafeArgs(OnboardLanguageIndiaBackActions.createSelf(true))
					}
				},
				{
					if (navArgs.alternative) {
						val params = ParametersBuilder()
						// secondaryLanguage is the language confirmed on the first picker, read
						// from the shared ViewModel. If there is none, an empty string is logged.
						params.param("language", viewModel.secondaryLanguage?.code ?: "")
						val bundle = params.bundle
						"logEvent: language_india_fo_alt_scr_next_click: $bundle"
						Firebase.analytics.logEvent("language_india_fo_alt_scr_next_click", params.bundle)
					} else {
						val params = ParametersBuilder()
						params.param("language", viewModel.secondaryLanguage?.code ?: "")
						val bundle = params.bundle
						"logEvent: language_india_fo_scr_next_click: $bundle"
						Firebase.analytics.logEvent("language_india_fo_scr_next_click", params.bundle)
					}
					
					// If no primary language is picked, nothing is saved and there is no
					// navigation; only a toast is shown.
					if (viewModel.primaryLanguage != null) {
						viewModel.savePrimaryLanguage()
						
						requireActivity().recreate()
						
						navigateBySafeArgs(OnboardLanguageIndiaBackActions.createSimple())
					} else {
						showToast(ResourceIds.selectLanguageMessage)
					}
				},
				{
					AnalyticsLogger.logEvent("language_india_fo_scr_back_click")
					
					navigateBySafeArgs(OnboardLanguageIndiaBackActions.create())
				},
				(AdsManager.nativeLanguageIndiaAlt.findReadyAd(requireContext(), false) != null) && navArgs.alternative,
		)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Each variant tears down only the ad slot it loads in onResume.
		if (navArgs.alternative) {
			AdsManager.nativeLanguageIndiaAlt.destroyAds()
		} else {
			AdsManager.nativeLanguageIndia.destroyAds()
		}
	}
	
	override fun onResume() {
		super.onResume()
		
		if (navArgs.alternative) {
			AdsManager.nativeLanguageIndiaAlt.loadAd(App.instance)
		} else {
			AdsManager.nativeLanguageIndia.loadAd(App.instance)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		ScreenHelper.setLightStatusBar(this, true)
		
		if (!navArgs.alternative) {
			AnalyticsLogger.logEvent("language_india_fo_scr")
		} else {
			AnalyticsLogger.logEvent("language_india_fo_alt_scr")
		}
		
		// The plain variant preloads the alternative ad, so the check in the pick callback can
		// find it ready.
		if (!navArgs.alternative) {
			AdsManager.nativeLanguageIndiaAlt.loadAd(App.instance)
		}
	}
}
