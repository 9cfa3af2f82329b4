package icons;

import com.prinovan.qibla.R;

/**
 * Drawable resource ids of screen icons.
 */
public abstract class AppIcons {
    public static int kalimasIcon = R.drawable.kalimas_icon;
}
