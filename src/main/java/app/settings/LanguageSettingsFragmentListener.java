/*
 * Callback contract whose single method receives a LanguageSettingsFragment for binding.
 */
package app.settings;

import com.prinovan.qibla.ui.screen.settings.LanguageSettingsFragment;

public interface LanguageSettingsFragmentListener {
    void bind(LanguageSettingsFragment fragment);
}
