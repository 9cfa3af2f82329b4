/*
 * Contract for filling a QuranTranslationSettingsFragment's dependencies through one injectInto
 * call.
 */
package app.quran.translation;

import com.prinovan.qibla.ui.screen.settings.quran.QuranTranslationSettingsFragment;

public interface QuranTranslationSettingsInjector {
    void injectInto(QuranTranslationSettingsFragment fragment);
}
