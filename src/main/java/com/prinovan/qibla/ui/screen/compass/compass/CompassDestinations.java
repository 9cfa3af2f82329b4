package com.prinovan.qibla.ui.screen.compass.compass;

import com.prinovan.qibla.R;

/**
 * Navigation action ids from the compass screen.
 */
public abstract class CompassDestinations {
    public static int allStyles = R.id.action_compass_to_style;
}
