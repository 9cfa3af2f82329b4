package selnotro

import com.prinovan.qibla.ui.screen.quran.khatam.history.SelnoTroFragment

/** The injector SelnoTroFragmentBase casts the component to. */
interface SelnoTroEntryPoint {
    fun inject(fragment: SelnoTroFragment)
}
