package com.prinovan.qibla.ui.screen.onboard

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.prinovan.qibla.data.repository.SettingsRepository
import ui.base.BaseComposeFragment

/**
 * Base of the onboarding screens: fills the repositories from the app's component when the
 * fragment attaches, and runs onInitialize and runExperiment once per fragment instance.
 */
abstract class OnboardBaseFragment : BaseComposeFragment() {

    protected val preferences: OnboardPreferences
        get() = OnboardPreferences(settingsRepository)

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun inject() {
        val provider = ServiceLocator.get(requireContext().applicationContext, RepositoryProvider::class.java)
        settingsRepository = provider.settingsRepository
        dataRepository = provider.featureVisitedRepository
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            onInitialize()
            runExperiment()
        }
    }

    open fun onInitialize() {
    }

    open fun runExperiment() {
    }

    protected fun showToast(resId: Int) = Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()

    protected fun showTitle(title: String) = Toast.makeText(requireContext(), title, Toast.LENGTH_SHORT).show()
}

/**
 * The onboarding flags kept by SettingsRepository: the experiment flag (the store's
 * experimentalFeature key) and the onboarded flag with the launch count.
 */
class OnboardPreferences(private val settings: SettingsRepository) {
    fun isExperimentDone(): Boolean = settings.isAutoLocationStored

    fun updatePrayerTimeSettings(done: Boolean) = settings.setSeenOnboarding(done)

    /** True once onboarding has been finished before. */
    fun isLanguageSelected(): Boolean = settings.isAutoLocationEnabled()

    /** Counts this launch as an onboarded one. */
    fun markLanguageSelected() = settings.incrementLaunchCount()
}

abstract class BaseOnboardLanguageFragment : OnboardBaseFragment()

abstract class BaseOnboardLanguageIndiaFragment : OnboardBaseFragment()

abstract class BaseOnboardPermissionFragment : OnboardBaseFragment()

abstract class BaseOnboardNotificationFragment : OnboardBaseFragment()

abstract class BaseOnboardSessionStartFragment : OnboardBaseFragment()
