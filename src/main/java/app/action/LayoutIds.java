package app.action;

/**
 * Layout resource ids of the Khatam reminder and the full-screen native ad.
 */
public abstract class LayoutIds {
    public static int NOTIFICATION_SMALL = R.layout.notification_khatam;
    public static int NOTIFICATION_LARGE = R.layout.notification_khatam_expanded;
    public static int nativeFullscreenAd = R.layout.native_fullscreen_ad;
}
