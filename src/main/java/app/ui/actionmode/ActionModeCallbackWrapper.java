/*
 * Adapts a Compose TextActionModeCallback to the platform ActionMode.Callback2 so the handler can
 * drive a floating text action mode. Menu creation, preparation and clicks return the handler's
 * result directly, destruction is forwarded without the mode, and the content rectangle is taken
 * from the handler.
 */
package app.ui.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    private final TextActionModeCallback handler;

    public ActionModeCallbackWrapper(TextActionModeCallback handler) {
        this.handler = handler;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return handler.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return handler.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        handler.onDestroyActionMode();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // The float rect is narrowed with (int) casts, which truncate toward zero: a left of 10.7
        // becomes 10 and -0.5 becomes 0. A null outRect leaves nothing written, though getRect is
        // still called.
        androidx.compose.ui.geometry.Rect insets = handler.getRect();
        if (outRect != null) {
            outRect.set(
                    (int) insets.getLeft(),   // left
                    (int) insets.getTop(),   // top
                    (int) insets.getRight(),   // right
                    (int) insets.getBottom()    // bottom
            );
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return handler.onPrepareActionMode(mode, menu);
    }
}
