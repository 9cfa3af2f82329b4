/*
 * A single shared instance builds RemoteViews from a package name, layout id and view id, passing
 * all three unchanged to the constructor.
 */
package app.widget;

import android.widget.RemoteViews;

import org.jetbrains.annotations.NotNull;

final class RemoteViewFactory {
    public static final RemoteViewFactory INSTANCE = new RemoteViewFactory();

    private RemoteViewFactory() { }

    @NotNull
    public final RemoteViews createRemoteViews(@NotNull String packageName, int layoutId, int viewId) {
        return new RemoteViews(packageName, layoutId, viewId);
    }
}
