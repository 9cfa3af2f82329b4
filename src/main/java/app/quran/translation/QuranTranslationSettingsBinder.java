/*
 * Writes the translation repository straight into the fragment's public field, replacing any
 * earlier value. A null repo is stored as is.
 */
package app.quran.translation;

import com.prinovan.qibla.data.repository.QuranTranslationRepository;
import com.prinovan.qibla.ui.screen.settings.quran.QuranTranslationSettingsFragment;

public abstract class QuranTranslationSettingsBinder {
    public static void setRepository(QuranTranslationSettingsFragment fragment, QuranTranslationRepository repo) {
        fragment.quranTranslationRepository = repo;
    }
}
