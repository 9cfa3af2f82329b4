package action;

import com.prinovan.qibla.R;

/**
 * Drawable resource ids of the exclusive store screen.
 */
public abstract class DrawableIds {
    public static int storeHeader = R.drawable.store_header;
}
