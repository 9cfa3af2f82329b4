package app.sessionstart

import com.prinovan.qibla.ui.screen.sessionstart.SessionStartFragment

/** The injector SessionStartFragmentBase casts the app's component to. */
interface SessionStartEntryPoint {
    fun inject(fragment: SessionStartFragment)
}
