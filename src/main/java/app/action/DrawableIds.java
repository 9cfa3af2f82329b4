package app.action;

/**
 * Drawable resource ids of the home prayer-time card.
 */
public abstract class DrawableIds {
    public static int arcMarkerIcon = R.drawable.arc_marker_icon;
    public static int viewTimeIcon = R.drawable.view_time_icon;
}
