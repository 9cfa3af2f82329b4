package com.prinovan.qibla.ui.screen.iap

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of ManageIAPFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltManageIAPFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ManageIAPFragment_GeneratedInjector).injectManageIAPFragment(this as ManageIAPFragment)
}
