package compassstyleinjection;

import com.prinovan.qibla.ui.screen.compass.compassstyle.CompassStyleFragment;

/**
 * Fills the style screen's fields; CompassStyleBaseFragment casts the component to it.
 */
public interface CompassStyleFragment_GeneratedInjector {
    void injectCompassStyleFragment(CompassStyleFragment fragment);
}
