/*
 * Each function wraps one action id of the navigation graph in an ActionOnlyNavDirections, which
 * carries an empty arguments bundle, so none of these routes passes any argument to the screen it
 * opens.
 */
package com.prinovan.qibla.ui.screen.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinovan.qibla.R

/**
 * The global actions Splash routes with (res/navigation/nav_graph.xml).
 */
object ImmersePosition {
    fun actionOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_onboarding)
    fun actionRoot(): NavDirections = ActionOnlyNavDirections(R.id.action_root)
    fun actionDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_default)
    fun actionPrayerTimes(): NavDirections = ActionOnlyNavDirections(R.id.action_prayer_times)
    fun actionQuran(): NavDirections = ActionOnlyNavDirections(R.id.action_quran)
    fun actionCompass(): NavDirections = ActionOnlyNavDirections(R.id.action_compass)
}
