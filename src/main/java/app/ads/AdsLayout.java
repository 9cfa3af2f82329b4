package app.ads;

/**
 * Layout of the ad loading dialog.
 */
public abstract class AdsLayout {
    public static int loadingDialog = R.layout.loading_dialog;
}
