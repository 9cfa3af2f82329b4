package com.prinovan.qibla.ui.screen.iap

import android.content.Context
import ui.base.BaseComposeFragment

/**
 * Stands where Hilt's generated base of StoreFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltStoreFragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            (generatedComponent() as StoreFragment_GeneratedInjector).injectStoreFragment(this as StoreFragment)
        }
    }
}
