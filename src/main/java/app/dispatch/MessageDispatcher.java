package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

class MessageDispatcher {

    private final Handler handler = new Handler(Looper.getMainLooper(), new DispatchCallback());
    /**
     * Set only while a task runs inline, so a dispatch made from inside that task is posted rather
     * than nested.
     */
    private boolean running = false;

    // Runs the task inline unless a task is already running or a deferred run is forced;
    // in that case it is posted to the main looper.
    synchronized void dispatch(Resource dispatchTask, boolean forced) {
        if (running || forced) {
            // The code 1 must match the check in DispatchCallback.handleMessage.
            handler.obtainMessage(1, dispatchTask).sendToTarget();
        } else {
            running = true;
            dispatchTask.recycle();
            running = false;
        }
    }

    private static final class DispatchCallback
            implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                final var dispatcher = (Resource) msg.obj;
                dispatcher.recycle();
                return true;
            }
            // Returning false passes other message codes on to the Handler's own handling.
            return false;
        }
    }
}
