package com.prinovan.qibla.ui.screen.iap

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of ExclusiveStoreFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltExclusiveStoreFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ExclusiveStoreFragment_GeneratedInjector).injectExclusiveStoreFragment(this as ExclusiveStoreFragment)
}
