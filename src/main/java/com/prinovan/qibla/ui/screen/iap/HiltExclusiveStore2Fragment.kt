package com.prinovan.qibla.ui.screen.iap

import android.content.Context
import ui.base.BaseComposeFragment

/**
 * Stands where Hilt's generated base of ExclusiveStore2Fragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltExclusiveStore2Fragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            (generatedComponent() as ExclusiveStore2Fragment_GeneratedInjector).injectExclusiveStore2Fragment(this as ExclusiveStore2Fragment)
        }
    }
}
