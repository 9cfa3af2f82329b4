package com.prinovan.qibla.ui.screen.iap

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of ExclusiveStore2Fragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltExclusiveStore2Fragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ExclusiveStore2Fragment_GeneratedInjector).injectExclusiveStore2Fragment(this as ExclusiveStore2Fragment)
}
