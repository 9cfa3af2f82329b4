/*
 * Callback contract whose single method receives a SettingsFragment to bind.
 */
package app.settings;

import com.prinovan.qibla.ui.screen.settings.SettingsFragment;

public interface SettingsFragmentListener {
    void bind(SettingsFragment fragment);
}
