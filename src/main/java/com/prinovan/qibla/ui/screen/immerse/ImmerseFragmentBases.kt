package com.prinovan.qibla.ui.screen.immerse

import app.immerse.ImmerseFragmentInjector
import app.immerse.ImmerseSelectAyahFragmentInjector
import app.immerse.ImmerseSelectSurahFragmentInjector
import ui.base.HiltBaseComposeFragment

/*
 * Stand where Hilt's generated bases of the Immerse fragments would: when a fragment attaches, it
 * is handed once to its injector, the app's component.
 */

abstract class BaseImmerseFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ImmerseFragmentInjector).inject(this as ImmerseFragment)
}

abstract class BaseImmerseSelectSurahFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ImmerseSelectSurahFragmentInjector).inject(this as ImmerseSelectSurahFragment)
}

abstract class BaseImmerseSelectAyahFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ImmerseSelectAyahFragmentInjector).inject(this as ImmerseSelectAyahFragment)
}
