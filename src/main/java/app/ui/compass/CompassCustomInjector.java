/*
 * Contract for filling a CompassCustomFragment's dependencies through one injectInto call.
 */
package app.ui.compass;

import com.prinovan.qibla.ui.screen.compass.compasscustom.CompassCustomFragment;

public interface CompassCustomInjector {
    void injectInto(CompassCustomFragment fragment);
}
