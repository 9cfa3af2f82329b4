package ui.base

import android.content.Context

/**
 * Stands where Hilt's generated base of a fragment would: when the fragment attaches, it is handed
 * once, through [inject], to its injector, the app's component.
 */
abstract class HiltBaseComposeFragment : BaseComposeFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers()
    }

    final override fun injectMembers() {
        if (!injected) {
            injected = true
            inject()
        }
    }
}
