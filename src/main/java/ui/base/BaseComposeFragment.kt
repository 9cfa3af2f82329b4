/*
 * Hosts a subclass's Compose screen inside a ComposeView, wrapped in AppMaterialTheme and
 * composition locals for the nav controller, the current locale and the saved app theme. The
 * lifecycle callbacks add side effects around that content. onAttach may show the splash
 * interstitial until CompassStateHolder records a dismissal, and onCreate keeps the status bar in
 * step with the theme. onResume logs a screen view, and onViewCreated resets the consent flag and
 * schedules the onDelayedStart hook. Subclasses supply ComposeView() and may add locals via
 * compositionLocals() or work via onDelayedStart().
 */
package ui.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.fragment.findNavController
import app.ads.AdConfig
import app.ads4.AdsManager
import app.compass3.CompassStateHolder
import app.prideno.ScreenHelper
import app.theme.LocalAppTheme
import app.theme.LocalLocale
import app.theme.LocalNavigator
import com.prinovan.qibla.data.repository.FeatureVisitedRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.theme.AppTheme
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import designsystem.AppMaterialTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseComposeFragment : BaseInjectionFragment() {

    /**
     * Must be assigned before onCreate, since both the status-bar collector and setContent read
     * it; an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var settingsRepository: SettingsRepository

    lateinit var dataRepository: FeatureVisitedRepository


    /**
     * Holds the delayed-start coroutine so a new schedule cancels any earlier one and the block
     * can cancel itself after running.
     */
    private var loadJob: Job? = null
    private var ready = false

    open val isReady: Boolean
        get() = ready
    protected val screenName = javaClass.simpleName

    @Composable
    abstract fun ComposeView(): Unit


    /**
     * Compares the ContextCompat result with PERMISSION_GRANTED, so any other result reads as
     * false; requireContext throws if the fragment is not attached.
     */
    open fun hasPermission(permission: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED

    @Composable
    protected open fun compositionLocals(): List<ProvidedValue<*>> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ad is shown only while the compass state is not dismissed and an ad is loaded;
        // closing it marks the state dismissed, so later attaches skip the ad.
        if (!CompassStateHolder.isDismissed()) {
            if (AdsManager.interSplash.isAnyReady()) {
                AdsManager.interSplash
                    .showAds(
                        requireActivity(),
                        { isDismissed ->
                            ignoreResult(isDismissed)
                        },
                        onAdClosed = { enableConsentFlag() }
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subclasses that report ready skip this collector; otherwise it follows the saved
        // theme's light-status-bar flag until the fragment is destroyed.
        if (!isReady)
            lifecycleScope.launch {
                settingsRepository.getAppThemeFlow().map {

                    it.lightStatusBar
                }.collect { lightStatusBar ->
                    ScreenHelper.setLightStatusBar(
                        this@BaseComposeFragment,
                        lightStatusBar
                    )
                }

            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        // Binds the composition to the view lifecycle, not the fragment's, so the content is
        // disposed when the view is destroyed even if the fragment is kept.
        setViewTreeLifecycleOwner(viewLifecycleOwner)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Until the flow first emits, the content renders with AppTheme.default.
            val theme = settingsRepository.getAppThemeFlow()
                .collectAsState(AppTheme.default)

            // Extra locals from compositionLocals() are spread between the built-in ones, so
            // subclasses can add values without overriding onCreateView.
            CompositionLocalProvider(
                LocalNavigator provides findNavController(),
                LocalLocale provides requireActivity().resources.configuration.locales[0],
                *compositionLocals().toTypedArray(),
                LocalAppTheme provides theme.value,
            ) {
                AppMaterialTheme {
                    ComposeView()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, not just the first, using the subclass's simple class name.
        Firebase.analytics.logEvent("screen_view") {
            param("screen_name", screenName)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, including returns from the back stack, so the flag starts
        // false for every new view.
        AdConfig.consentGiven = false

        scheduleOnResume()
    }
    private fun ignoreResult(isDismissed: Boolean) = Unit
    private fun enableConsentFlag() {
        CompassStateHolder.setDismissed(true)
    }

    // Calls onDelayedStart once, shortly after the fragment reaches RESUMED.
    private fun scheduleOnResume() {
        loadJob?.cancel()
        // repeatOnLifecycle restarts the block on each resume; pausing within the 200 ms delay
        // cancels that attempt, and the next resume tries again.
        loadJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(200)
                withContext(Dispatchers.Main) {

                    onDelayedStart()
                }
                // Cancelling the outer job ends repeatOnLifecycle, so later resumes of this view
                // do not call onDelayedStart again.
                loadJob?.cancel()
            }
        }
    }

    /**
     * Empty by default; it runs on the main thread after the 200 ms delay.
     */
    open fun onDelayedStart() {
    }

    protected fun showToastResId(resId: Int) =
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()

    protected fun showToastMessage(message: String) =
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()


}
