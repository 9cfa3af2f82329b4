package com.prinovan.qibla.ui.screen.iap

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of DirectStoreFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltDirectStoreFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as DirectStoreFragment_GeneratedInjector).injectDirectStoreFragment(this as DirectStoreFragment)
}
