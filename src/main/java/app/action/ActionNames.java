package app.action;

/**
 * Navigation graph the Khatam reminder deep link opens.
 */
public abstract class ActionNames {
    public static int KHATAM_NOTIFICATION_DEEPLINK = R.navigation.nav_graph;
}
