/*
 * Four of the six ids carry a prayer's name (Fajr, Asr, Maghrib, Isha); notification_layer and
 * notification_layer_default carry none, and no Dhuhr layout is listed.
 */
package app.action;

/**
 * Layouts of the ongoing prayer-times notification, one per next prayer.
 */
public abstract class Layouts {
    public static int notification_layer = R.layout.notification_layer;
    public static int notification_layer_asr = R.layout.notification_layer_asr;
    public static int notification_layer_default = R.layout.notification_layer_default;
    public static int notification_layer_fajr = R.layout.notification_layer_fajr;
    public static int notification_layer_isha = R.layout.notification_layer_isha;
    public static int notification_layer_maghrib = R.layout.notification_layer_maghrib;
}
