package com.prinovan.qibla.ui.screen.home.tasbih

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of ChangeDhikrFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltChangeDhikrFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as ChangeDhikrFragment_GeneratedInjector).injectChangeDhikrFragment(this as ChangeDhikrFragment)
}
