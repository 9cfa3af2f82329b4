package com.prinovan.qibla.ui.screen.quran.khatam.home

import app.action.ActionIds
import routing.Action
import routing.IdAction

abstract class KhatamDestinations {
    companion object {
        /**
         * Each call builds a new IdAction; openKhatamPlan navigates here.
         */
        fun homeDestination(): Action = IdAction(id = ActionIds.home)

        fun bookmarkDestination(): Action = IdAction(id = ActionIds.bookmark)
    }
}
