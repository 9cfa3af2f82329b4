package com.prinovan.qibla.ui.screen.quran.khatam.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionIds

abstract class KhatamDestinations {
    companion object {
        /**
         * Each call builds a new directions object; openKhatamPlan navigates here.
         */
        fun homeDestination(): NavDirections = ActionOnlyNavDirections(ActionIds.home)

        fun bookmarkDestination(): NavDirections = ActionOnlyNavDirections(ActionIds.bookmark)

        /** The plan history (the list icon and the menu of the Khatam home). */
        fun destination(): NavDirections = ActionOnlyNavDirections(ActionIds.khatamHomeToHistory)

        /** Plan creation (the empty Khatam home's create button). */
        fun createPlanRoute(): NavDirections = ActionOnlyNavDirections(ActionIds.khatamHomeToCreate)
    }
}
