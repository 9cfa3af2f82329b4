package app.action;

/**
 * Navigation graph the notification deep links open.
 */
public abstract class ActionIntents {
    public static int main = R.navigation.nav_graph;
}
