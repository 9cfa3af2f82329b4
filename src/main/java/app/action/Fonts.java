package app.action;

/**
 * Font resource ids used when drawing shared images.
 */
public abstract class Fonts {
    public static int shareFont = R.font.share_font;
}
