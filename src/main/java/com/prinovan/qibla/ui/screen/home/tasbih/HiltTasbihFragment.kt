package com.prinovan.qibla.ui.screen.home.tasbih

import ui.base.HiltBaseComposeFragment

/**
 * Stands where Hilt's generated base of TasbihFragment would: when the fragment attaches, it
 * hands it once to its injector, the app's component.
 */
abstract class HiltTasbihFragment : HiltBaseComposeFragment() {
    override fun inject() =
        (generatedComponent() as TasbihFragment_GeneratedInjector).injectTasbihFragment(this as TasbihFragment)
}
