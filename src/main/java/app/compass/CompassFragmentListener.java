/*
 * Callback contract for code that receives and binds a CompassFragment instance.
 */
package app.compass;

import com.prinovan.qibla.ui.screen.compass.compass.CompassFragment;

public interface CompassFragmentListener {
    void bind(CompassFragment fragment);
}
