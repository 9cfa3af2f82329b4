package app.khatam.home

import com.prinovan.qibla.ui.screen.quran.khatam.home.KhatamHomeFragment

/** The injector KhatamHomeFragmentBase casts the component to. */
interface KhatamHomeEntryPoint {
    fun inject(fragment: KhatamHomeFragment)
}
