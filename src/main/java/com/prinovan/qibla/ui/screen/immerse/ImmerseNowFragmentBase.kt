package com.prinovan.qibla.ui.screen.immerse

import android.content.Context
import app.immerse.ImmerseNowFragmentInjector
import ui.base.BaseComposeFragment

/**
 * Stands where Hilt's generated base of ImmerseNowFragment would: when the fragment attaches, it
 * is handed once to its injector, the app's component.
 */
abstract class BaseImmerseNowFragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            (generatedComponent() as ImmerseNowFragmentInjector).inject(this as ImmerseNowFragment)
        }
    }
}
