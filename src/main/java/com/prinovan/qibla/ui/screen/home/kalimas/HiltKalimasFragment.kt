package com.prinovan.qibla.ui.screen.home.kalimas

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of KalimasFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltKalimasFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as KalimasFragment_GeneratedInjector).injectKalimasFragment(this as KalimasFragment)
}
