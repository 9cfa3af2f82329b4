/*
 * Runs the first onboarding step, a language picker, and routes the user onward once a language is
 * confirmed. The pick and confirm callbacks come from showOnboardLanguageScreen. Each logs a
 * Firebase event and works on secondaryLanguage in a ViewModel scoped to the onboardLanguageGraph,
 * which OnboardLanguageIndiaFragment shares. Lifecycle hooks preload and swap native ads, and the
 * skip_first_open config flag sends the user straight to the default destination.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.action.ActionIds
import app.action.DefaultActions
import app.action.ResourceIds
import app.ads4.AdsManager
import app.ads.ForegroundAdManager
import app.config.ConfigHolder
import app.navigation.navigateBySafeArgs
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger
import com.prinovan.qibla.domain.model.Language
import com.prinovan.qibla.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.util.Locale
import navigation.NavigationHelper
import onboard.OnboardLanguageFragmentArgs
import onboard.OnboardLanguageViewModel
import onboard.showOnboardLanguageScreen

class OnboardLanguageFragment : BaseOnboardLanguageFragment() {
	/**
	 * The ViewModel is scoped to the navigation graph rather than to this fragment, so the picked
	 * language is still there for the India screen to read.
	 */
	private val viewModel by hiltNavGraphViewModels<OnboardLanguageViewModel>(ActionIds.onboardLanguageGraph)
	private val navArgs by navArgs<OnboardLanguageFragmentArgs>()
	
	/**
	 * This is Compose state, so setting it redraws the screen. It stays false until the user taps
	 * a language and is reset on each new view, so a recreated screen starts with the next action
	 * off.
	 */
	private var nextEnabled by mutableStateOf(false)

	@Composable
	override fun ComposeView() {
		// Back finishes the activity rather than returning to an earlier destination.
		BackHandler {
			requireActivity().finish()
		}
		
		showOnboardLanguageScreen(
				viewModel.secondaryLanguage,
				{
					val params = ParametersBuilder()
					params.param("language_code", it.code)
					val bundle = params.bundle
					"logEvent: language_fo_scr_language_select: $bundle"
					Firebase.analytics.logEvent("language_fo_scr_language_select", params.bundle)
					
					viewModel.secondaryLanguage = it
					nextEnabled = true
				},
				{
					// With nothing picked, confirm only shows a toast and navigates nowhere.
					if (viewModel.secondaryLanguage != null) {
						val params = ParametersBuilder()
						params.param("language_code", viewModel.secondaryLanguage?.code ?: "")
						val bundle = params.bundle
						"logEvent: language_fo_scr_confirm_click: $bundle"
						Firebase.analytics.logEvent("language_fo_scr_confirm_click", params.bundle)
						
						requireActivity().recreate()
						
						// When the India flag is on and Hindi is picked, the user goes to the
						// India picker and the secondary language is not saved here. In every
						// other case it is saved before leaving.
						if (ConfigHolder.commonConfig.enable_india_language_fo && viewModel.secondaryLanguage == Language.Hindi) {
							navigateBySafeArgs(OnboardLanguageIndiaActions.create())
						} else {
							viewModel.saveSecondaryLanguage()
							
							navigateBySafeArgs(OnboardLanguageIndiaActions.createDefault())
						}
					} else {
						showToast(ResourceIds.selectLanguageMessage)
					}
				},
				nextEnabled
		)
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		
		// When skip_first_open is set, the picker is bypassed before any view exists. onResume
		// checks the same flag, so no ad is loaded for a screen that is being left.
		if (ConfigHolder.commonConfig.skip_first_open) {
			NavigationHelper.navigate(this, DefaultActions.createFirstDefaultAction())
		}
	}
	
	override fun onResume() {
		super.onResume()
		
		if (ConfigHolder.commonConfig.skip_first_open) {
			return
		}
		
		// After a pick the copy native ad is loaded; before a pick the plain language ad is
		// loaded.
		if (nextEnabled) {
			AdsManager.nativeLanguageCopy.loadAd(requireActivity())
		} else {
			AdsManager.nativeLanguage.loadAd(requireActivity())
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		ScreenHelper.setLightStatusBar(this, true)
		
		nextEnabled = false
	}
	
	override fun onInitialize() {
		AnalyticsLogger.logEvent("language_fo_scr")
		
		ForegroundAdManager.enable()
		
		AdsManager.nativeLanguageCopy.loadAd(App.instance)
		AdsManager.nativeStart.loadAd(App.instance)
		
		// Preload the India language ad only when the device language is one of the India languages
		if (ConfigHolder.commonConfig.enable_india_language_fo && !navArgs.alternative) {
			// Each code is reduced to its primary language subtag, as Locale.getDefault().language
			// is. So a code such as "xx-YY" matches a device locale of "xx-ZZ".
			val languages = Language.indiaLanguages.map { Locale.forLanguageTag(it.code).language }
			
			if (languages.contains(Locale.getDefault().language)) {
				AdsManager.nativeLanguageIndia.loadAd(App.instance)
			}
		}
	}
}
