package app.action;

/**
 * Native ad layouts by theme: light themes and dark themes. One layout per theme serves both ad
 * networks, so each Alt member names the same layout.
 */
public abstract class ImmerseScreenKt {
    public static int lightSetResId = R.layout.native_ad_primary;
    public static int lightSetResIdAlt = R.layout.native_ad_primary;
    public static int darkSetResId = R.layout.native_ad_secondary;
    public static int darkSetResIdAlt = R.layout.native_ad_secondary;
}
