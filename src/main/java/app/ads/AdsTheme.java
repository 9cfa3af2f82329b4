package app.ads;

/**
 * Theme of the ad loading dialog.
 */
public abstract class AdsTheme {
    public static int loadingDialog = R.style.Theme_Qibla_LoadingDialog;
}
