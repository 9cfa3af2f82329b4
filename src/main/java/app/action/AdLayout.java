package app.action;

/**
 * Native ad layouts by ad network.
 */
public abstract class AdLayout {
    public static int ADMOB = R.layout.native_admob;
    public static int META = R.layout.native_meta;
}
