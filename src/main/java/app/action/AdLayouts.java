package app.action;

/**
 * Native ad layouts by ad network.
 */
public abstract class AdLayouts {
    public static int admobLayout = R.layout.native_admob;
    public static int metaLayout = R.layout.native_meta;
}
