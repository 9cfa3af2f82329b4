/*
 * Hosts the app's single-activity UI, built from a layout holding a navigation host fragment and
 * two Compose views: one draws the themed background and one draws the theme-wrapped foreground
 * body. onCreate locks the screen to portrait, inflates the layout, then runs initView and
 * setBackground, both of which need the views that setContentView creates. Both Compose views
 * collect the theme from themeViewModel, inherited from ThemedActivity, so theme emissions
 * recompose them. The lifecycle callbacks forward pause and resume to IronSource, keep a
 * remote-config update listener registered only while the activity is resumed, and schedule khatam
 * notifications on stop. Hidden system bars are re-applied whenever window focus changes.
 */
package com.prinovan.qibla.ui.activity

import alarm.KhatamNotificationScheduler
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.theme.AppTheme
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.remoteConfig
import com.ironsource.mediationsdk.IronSource
import designsystem.AppMaterialTheme
import kotlinx.coroutines.flow.map
import listener.FirebaseListener
import app.qibla.device.ConnectivityState
import premium.benefits.AzkarScaffold
import app.config.ConfigHolder
import app.theme.AppColors
import app.theme.LocalAppTheme

class MainActivity : ThemedActivity() {
    private lateinit var navController: NavController
    /**
     * Holds the live remote-config listener registration; it is non-null only between onResume and
     * onPause.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * Lets content draw behind the system bars and then hides them. Any exception is printed, not
     * thrown, so a failure leaves the bars visible instead of crashing. It runs from initView and
     * again on every focus change.
     */
    private fun configureSystemBars() {
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            // Immersive mode: system bars stay hidden and reappear briefly on swipe
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        // The cast throws if the layout has no nav_host_fragment or it is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        configureSystemBars()

        // The !! fails fast if compose_view is missing. Setting the lifecycle owner lets
        // DisposeOnViewTreeLifecycleDestroyed dispose this composition together with the activity.
        findViewById<ComposeView>(R.id.compose_view)!!.apply {
            setViewTreeLifecycleOwner(this@MainActivity)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Connectivity and remote-config readiness are collected as state, so
                // ThemeStateBody recomposes when either of them changes.
                val isConnected by ConnectivityState.connected.collectAsState()
                val isReadyRemoteConfig by ConfigHolder.loadedFlow.collectAsState()

                // AppTheme.default is used until the view model's theme flow first emits.
                val theme by this@MainActivity.themeViewModel.theme.collectAsState(AppTheme.default)
                // LocalAppTheme is provided outside AppMaterialTheme, so both it and all content
                // below can read the current theme.
                CompositionLocalProvider(LocalAppTheme provides theme) {
                    AppMaterialTheme {
                        ThemeStateBody(isReadyRemoteConfig, isConnected)
                    }
                }
            }
        }
    }

    private fun setBackground() {
        findViewById<ComposeView>(R.id.background_view)!!.apply {
            setViewTreeLifecycleOwner(this@MainActivity)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Only the background part of the theme is collected, starting from the default
                // theme's background.
                val background by this@MainActivity.themeViewModel
                    .theme
                    .map { it.background }
                    .collectAsState(AppTheme.default.background)
                AzkarScaffold(
                    modifier = Modifier.fillMaxSize(),
                    background = background,
                    color = AppColors.background,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        initView()
        setBackground()
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        // Removing the listener while paused stops config updates from reaching an activity that
        // is not in the foreground.
        configUpdateRegistration?.remove()
        configUpdateRegistration = null
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
        // Any earlier registration is removed before a new one is added, so at most one listener
        // is held even if onResume repeats without onPause.
        configUpdateRegistration?.remove()
        configUpdateRegistration = Firebase.remoteConfig.addOnConfigUpdateListener(FirebaseListener())
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the activity leaves the screen, so the schedule is refreshed on every
        // exit to the background as well as before destruction.
        KhatamNotificationScheduler.scheduleKhatamNotifications()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        configureSystemBars()
    }

}
