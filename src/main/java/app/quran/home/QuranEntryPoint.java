package app.quran.home;

import com.prinovan.qibla.ui.screen.quran.home.QuranFragment;

/**
 * Fills the Quran home fragment's dependencies; QuranFragmentBase casts the app's component to it.
 */
public interface QuranEntryPoint {
    void inject(QuranFragment fragment);
}
