package compassmapinjection;

import com.prinovan.qibla.ui.screen.compass.compassmap.CompassMapFragment;

/**
 * Fills the map screen's fields; CompassMapBaseFragment casts the component to it.
 */
public interface CompassMapFragment_GeneratedInjector {
    void injectCompassMapFragment(CompassMapFragment fragment);
}
