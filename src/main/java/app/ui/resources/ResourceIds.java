/*
 * Two public static, non-final ints hold view ids for other code.
 */
package app.ui.resources;

public abstract class ResourceIds {
    public static int rootViewId = 2131362366;

    public static int headerViewId = 2131362731;
}
