package com.prinovan.qibla.ui.screen.iap

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of StoreFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltStoreFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as StoreFragment_GeneratedInjector).injectStoreFragment(this as StoreFragment)
}
