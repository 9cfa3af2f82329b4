package app.navigation;

import com.prinovan.qibla.R;

/**
 * Navigation action ids reached from home.
 */
public abstract class Routes {
    public static int favouriteInspiration = R.id.action_favourite;
}
