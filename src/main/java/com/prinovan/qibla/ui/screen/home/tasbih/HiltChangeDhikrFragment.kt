package com.prinovan.qibla.ui.screen.home.tasbih

import android.content.Context
import ui.base.BaseComposeFragment

/**
 * Stands where Hilt's generated base of ChangeDhikrFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltChangeDhikrFragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            (generatedComponent() as ChangeDhikrFragment_GeneratedInjector).injectChangeDhikrFragment(this as ChangeDhikrFragment)
        }
    }
}
