/*
 * Runs the splash screen: it waits until the app, ads and purchases report ready, then either
 * navigates straight on or first shows a consent check, a splash interstitial or a store bottom
 * sheet. onViewCreated starts one coroutine that sets ready2 from the launch count, and ready2
 * picks between the onboarding path and the main path. route() performs the actual navigation, and
 * the navigationStarted flag lets only its first call navigate unless forced. startRoutingFlow(),
 * guarded by routingStarted, watches interstitial, banner and connectivity state to decide when to
 * show the ad and route. pendingAction holds what runs when the store sheet closes and is
 * reassigned before the sheet opens.
 */
package com.prinovan.qibla.ui.screen.splash

import android.os.Bundle
import android.view.View
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ads.ForegroundAdManager
import app.ads4.AdsManager
import app.ads4.OfferingPackages
import app.compass3.CompassStateHolder
import app.config.ConfigHolder
import app.action.Actions
import app.purchases.PurchaseManager
import app.qibla.device.ConnectivityState
import app.ui.bottomsheet.StoreBottomSheet
import consent.ConnectivityChecker
import app.util.AnalyticsLogger
import util.collectFlow
import app.prideno.ScreenHelper
import adstate.AdState
import com.prinovan.qibla.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import splash.compose.SplashFragmentArgs
import splash.compose.SplashScreen2
import navigation.NavigationHelper
import java.util.concurrent.atomic.AtomicBoolean

class SplashFragment : SplashFragmentBase() {
    /**
     * Navigation arguments; destination and origin are read from here.
     */
    private val viewModel: SplashFragmentArgs by navArgs()

    /**
     * Snapshot state read by SplashScreen2; it becomes true only after a successful consent check.
     */
    private val loading = mutableStateOf(false)

    /**
     * Controls StoreBottomSheet visibility; changed only through setDialogShown.
     */
    private val dialogShown = mutableStateOf(false)

    // Runs after the store sheet is dismissed
    private var pendingAction: () -> Unit = { startRoutingFromTimer() }

    /**
     * True once the launch count reaches the configured minimum; while false, route() sends
     * non-premium users to onboarding. It is assigned only on the non-premium path.
     */
    private var ready2 = false

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposeView() {
        SplashScreen2(isLoading = loading.value)

        StoreBottomSheet(
            show = dialogShown.value,
            onDismissRequest = { dismissDialogAndRun() },
            trialsEnabled = sharedViewModel().storeSheetFlag(),
            onPurchased = ::routeFromLambda
        )
    }

    /**
     * Hides the sheet first, then runs whichever action was last assigned to pendingAction.
     */
    private fun dismissDialogAndRun() {
        setDialogShown(false)
        pendingAction()
    }

    private fun routeFromLambda() = route()

    private val routingStarted = AtomicBoolean(false)

    private val navigationStarted = AtomicBoolean(false)

    /**
     * navigationStarted.getAndSet(true) lets only the first call through; later calls do nothing
     * unless force is true.
     */
    private fun route(force:Boolean=false) {
        if (!navigationStarted.getAndSet(true) || force) {
            if (!ready2 && !OfferingPackages.getIsPremium()) {
                NavigationHelper.navigate(this, ImmersePosition.actionOnboarding())
            } else {
                // A known destination pushes root and then that screen, and returns so the default
                // action is not also pushed, e.g. "quran" gives root then quran.
                when (viewModel.destination) {
                    "prayerTimes" -> {
                        NavigationHelper.navigate(this, ImmersePosition.actionRoot())
                        NavigationHelper.navigate(this, ImmersePosition.actionPrayerTimes())
                        return
                    }
                    "quran" -> {
                        NavigationHelper.navigate(this, ImmersePosition.actionRoot())
                        NavigationHelper.navigate(this, ImmersePosition.actionQuran())
                        return
                    }
                    "compass" -> {
                        NavigationHelper.navigate(this, ImmersePosition.actionRoot())
                        NavigationHelper.navigate(this, ImmersePosition.actionCompass())
                        return
                    }
                    "ExclusiveStore" -> {
                        NavigationHelper.navigate(this, ImmersePosition.actionRoot())
                        NavigationHelper.navigate(this, Actions.createThirdAction())
                        return
                    }
                }
                // Empty or unknown destinations end on the default action, with root placed
                // beneath it only for premium users.
                if (OfferingPackages.getIsPremium()) {
                    NavigationHelper.navigate(this, ImmersePosition.actionRoot())
                }
                NavigationHelper.navigate(this, ImmersePosition.actionDefault())
            }
        }
    }

    private fun startRoutingFlow() {
        // Keeps the combined-state collection from starting twice when both consent and sheet
        // dismissal lead here.
        if (routingStarted.getAndSet(true)) return


        // If no splash interstitial is ready at this point, routes at once without watching ad
        // states.
        if (!AdsManager.interSplash.isAnyReady()) {
            route()
            return
        }

        // combine emits the latest triple each time any of the three flows changes, so the
        // collector reacts to every state change.
        collectFlow(
            combine(
                AdsManager.interSplash.stateFlow,
                AdsManager.bannerSplash.stateFlow,
                ConnectivityState.connected,
            ) { inter, banner, isConnected ->
                Triple(inter, banner, isConnected)
            }
        ) { (inter, banner, isConnected) ->


            if (!isConnected) return@collectFlow

            // The banner counts as settled when it is Shown, Failed or None; otherwise the
            // branches below add an extra wait.
            val noInternetScreenDismissed = banner == AdState.Shown ||
                banner == AdState.Failure ||
                banner == AdState.None

            when (inter) {
                // Keeps collecting until the interstitial leaves these states.
                AdState.Loading, AdState.None -> {
                    return@collectFlow
                }

                // Total wait is 5500 ms when the banner is unsettled, else 500 ms; the ad's result
                // goes to onScreenResult.
                AdState.Ready -> {
                    if (!noInternetScreenDismissed) {
                        delay(5000L)
                    }
                    delay(500)
                    AdsManager.interSplash.showAds(requireActivity(),
                         onNextAction = {
                            onScreenResult(it)

                        },
                        onAdShown = {
                            GlobalScope.launch {
                                // Runs in GlobalScope, so the 2 s wait and native-ad preload are
                                // not tied to the fragment's lifecycle.
                                delay(2000L)
                                navigateToRequired()
                            }

                        })
                }

                // A failed interstitial routes after 3000 ms if the banner is unsettled, otherwise
                // at once.
                AdState.Failure -> {
                    if (!noInternetScreenDismissed) {
                        delay(3000L)
                    }
                    route()

                }

                else -> {
                    return@collectFlow
                }
            }
        }

    }

    /**
     * A true result calls AdsManager.onScreenTransition before routing; either result routes.
     */
    private fun onScreenResult(result: Boolean) {
        if (result) AdsManager.onScreenTransition()
        route()
    }

    /**
     * Default target of pendingAction when the store sheet is dismissed.
     */
    private fun startRoutingFromTimer() {
        startRoutingFlow()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, false)
        // Paired with enable() in onDestroy.
        ForegroundAdManager.disable()
        AdsManager.resetCounter()
        CompassStateHolder.reset()

        // Logs the splash_scr event with the origin argument.
        val params = ParametersBuilder()
        params.param("app_open_origin", viewModel.origin)
        val bundle = params.bundle
        StringBuilder().append("logEvent: ").append("splash_scr").append(": ").append(bundle)
        Firebase.analytics.logEvent("splash_scr", params.bundle)

        lifecycleScope.launch {
            // Suspends until each flow first emits true, in order: app, ads, then purchases.
            App.instance.ready.filter { it }.first()
            AdsManager.adsAvailable.filter { it }.first()

            PurchaseManager.readyFlow.filter { it }.first()

            AdsManager.interSplash.preloadAds()
            AdsManager.bannerSplash.destroyAds()

            delay(200)

            // Premium users route immediately, skipping the launch count, consent and ads.
            val isPremium = OfferingPackages.getIsPremium()
            if (isPremium) {
                route()
                return@launch
            }
            val secondLaunch = sharedViewModel().launchCount()
            // For example, a launch count of 3 with a minimum of 2 sets ready2 to true.
            ready2 = secondLaunch >= ConfigHolder.commonConfig.minLaunchCount()
            if (!ready2) {
                val onboardingSkipped = isPremium
                if (onboardingSkipped) {
                    CompassStateHolder.setDismissed(true)
                    route()
                    return@launch
                }

                // First-run path: marks the compass state dismissed, then hands off to
                // loadAndNavigate.
                CompassStateHolder.setDismissed(true)

                loadAndNavigate()

                return@launch
            }

            // Returning-user path shows the splash interstitial.
            AdsManager.interSplash.show(App.instance)

            // The store sheet opens after 2 s only with no destination and the sheet enabled and
            // not suppressed; closing it calls route().
            if (viewModel.destination.isEmpty() && ConfigHolder.commonConfig.isStoreSheetEnabled() && !ConfigHolder.commonConfig.isStoreSheetSuppressed()) {
                delay(2000L)
                pendingAction = { route() }
                setDialogShown(true)
                return@launch
            }
            route()
        }
    }


    private fun startRoutingFrom() {
        startRoutingFlow()
    }

    private suspend fun loadAndNavigate() {
        if (!ConnectivityState.isConnected) {
            AnalyticsLogger.logEvent("splash_scr_no_internet")
        }
        // With waitForConnection it suspends until connected; otherwise an offline device routes
        // right away.
        if (ConfigHolder.commonConfig.waitForConnection()) {
            ConnectivityState.connected.filter { it }.first()
        } else if (!ConnectivityState.isConnected) {
            route()
            return
        }
        // Shows the interstitial and loads the splash banner before the consent check.
        AdsManager.interSplash.show(requireActivity())
        AdsManager.bannerSplash.loadSimultaneously(requireActivity())

        navigateToRequired()

        val checker = ConnectivityChecker()

        // On success it sets loading and opens the store sheet (whose closing starts routing) or
        // starts routing directly; on failure it disables the interstitial and routes.
        checker.checkConsent(
            activity = requireActivity(),
            isFullscreenMode = true,
            testDeviceId = "A6A2866003579C7528B99A4A4F23AAA5_",
            showLoadingScreen = false,
        ) { isSuccess ->
            if (isSuccess) {
                setLoading(true)
                if (viewModel.destination.isEmpty()) {
                    if (ConfigHolder.commonConfig.isStoreSheetEnabled() && !ConfigHolder.commonConfig.isStoreSheetSuppressed()) {
                        pendingAction = { startRoutingFrom() }
                        setDialogShown(true)
                        sharedViewModel().showStoreDialog()
                    } else {
                        startRoutingFlow()
                    }
                } else {
                    startRoutingFlow()
                }
            } else {
                AdsManager.interSplash.setEnabled(false)
                route()
            }
        }

    }

    private fun setLoading(value: Boolean) {
        loading.value = value
    }

    private fun setDialogShown(value: Boolean) {
        dialogShown.value = value
    }

    /**
     * Preloads the language native ad on the first-run path unless skipped, or the start native ad
     * on the returning path when no destination is set.
     */
    private fun navigateToRequired() {
        if (!ready2) {
            if (!ConfigHolder.commonConfig.skipLanguageScreen()) {
                AdsManager.nativeLanguage.loadAd(App.instance)
            }
        } else {
            if (viewModel.destination.isEmpty()) {
                AdsManager.nativeStart.loadAd(App.instance)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ForegroundAdManager.enable()
    }

    /**
     * After navigation has begun, forces route() to run again on each resume.
     */
    override fun onResume() {
        super.onResume()
        if (navigationStarted.get()){
            route(true)
        }
    }
}
