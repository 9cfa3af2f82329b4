package app.action;

/**
 * Raw resource ids: alarm sounds, the home motion scene and the onboarding animation.
 */
public abstract class RawIds {
    public static int azan1 = R.raw.azan1;
    public static int azan2 = R.raw.azan2;
    public static int azan3 = R.raw.azan3;
    public static int bing_bong = R.raw.bing_bong;
    public static int motion_scene = R.raw.motion_scene;
    public static int onboardAnimation = R.raw.onboard_animation;
    // Area G (devotional tools): the 99 Names recitation (a placeholder tone).
    public static int namesOfAllah = R.raw.names_of_allah;
}
