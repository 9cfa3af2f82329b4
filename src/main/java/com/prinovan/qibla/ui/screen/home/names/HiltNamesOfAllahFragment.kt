package com.prinovan.qibla.ui.screen.home.names

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of NamesOfAllahFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltNamesOfAllahFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as NamesOfAllahFragment_GeneratedInjector).injectNamesOfAllahFragment(this as NamesOfAllahFragment)
}
