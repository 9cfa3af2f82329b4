/*
 * Contract for filling a QuranSettingsFragment's dependencies through one injectInto call.
 */
package app.quran.translation;

import com.prinovan.qibla.ui.screen.settings.quran.QuranSettingsFragment;

public interface QuranSettingsInjector {
    void injectInto(QuranSettingsFragment fragment);
}
