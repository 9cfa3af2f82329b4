package quran.khatam.create

import com.prinovan.qibla.ui.screen.quran.khatam.create.CreateKhatamFragment

/** The injector CreateKhatamFragmentBase casts the component to. */
interface CreateKhatamEntryPoint {
    fun inject(fragment: CreateKhatamFragment)
}
