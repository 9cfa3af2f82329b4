package com.prinovan.qibla.ui.screen.immerse

import android.content.Context
import app.immerse.ImmerseFragmentInjector
import app.immerse.ImmerseSelectAyahFragmentInjector
import app.immerse.ImmerseSelectSurahFragmentInjector
import ui.base.BaseComposeFragment

/*
 * Stand where Hilt's generated bases of the Immerse fragments would: when a fragment attaches, it
 * is handed once to its injector, the app's component.
 */

abstract class BaseImmerseFragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            (generatedComponent() as ImmerseFragmentInjector).inject(this as ImmerseFragment)
        }
    }
}

abstract class BaseImmerseSelectSurahFragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            (generatedComponent() as ImmerseSelectSurahFragmentInjector).inject(this as ImmerseSelectSurahFragment)
        }
    }
}

abstract class BaseImmerseSelectAyahFragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            (generatedComponent() as ImmerseSelectAyahFragmentInjector).inject(this as ImmerseSelectAyahFragment)
        }
    }
}
