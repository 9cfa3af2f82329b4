/*
 * Callback contract whose one method hands a CompassSettingsFragment to its implementer.
 */
package app.settings;

import com.prinovan.qibla.ui.screen.settings.CompassSettingsFragment;

public interface CompassSettingsFragmentListener {
    void bind(CompassSettingsFragment fragment);
}
