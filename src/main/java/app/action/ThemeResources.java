package app.action;

/**
 * Native ad layouts for light (primary) and dark (secondary) themes.
 */
public abstract class ThemeResources {
    public static int primaryAdStyle = R.layout.native_ad_primary;
    public static int secondaryAdStyle = R.layout.native_ad_secondary;
}
