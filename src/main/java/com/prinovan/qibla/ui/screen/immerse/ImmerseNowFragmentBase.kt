package com.prinovan.qibla.ui.screen.immerse

import app.immerse.ImmerseNowFragmentInjector
import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of ImmerseNowFragment would: when the fragment attaches, it
 * is handed once to its injector, the app's component.
 */
abstract class BaseImmerseNowFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ImmerseNowFragmentInjector).inject(this as ImmerseNowFragment)
}
