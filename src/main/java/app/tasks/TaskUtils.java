package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Methods which simplify the use of Task.
 */
public abstract class TaskUtils {

    /**
     * Completes the returned Task with the first result or exception of the two tasks; the
     * returned Task is cancelled only when both tasks are cancelled.
     */
    @SuppressWarnings("unchecked")
    public static Task race(Task a, Task b) {
        // Cancelling cts cancels the returned Task, because result was built with its token.
        CancellationTokenSource cts = new CancellationTokenSource();
        TaskCompletionSource result = new TaskCompletionSource(cts.getToken());
        // Set by the first cancelled input. The second cancellation then cancels the result.
        AtomicBoolean warmStarted = new AtomicBoolean(false);

        // trySet calls ignore later outcomes, so the first success or failure wins.
        Continuation then = unused -> completeRace(result, warmStarted, cts, unused);

        // directExecutor runs the continuation on whichever thread completes the input.
        a.continueWithTask(directExecutor, then);
        b.continueWithTask(directExecutor, then);

        return result.getTask();
    }

    private static Task completeRace(TaskCompletionSource result,
                                     AtomicBoolean atLeastOneCompleted, CancellationTokenSource cts, Task unused) {
        if(unused.isSuccessful()) {
            result.trySetResult(unused.getResult());
        } else if(unused.getException() != null) {
            result.trySetException(unused.getException());
        } else if(atLeastOneCompleted.getAndSet(true)) {
            cts.cancel();
        }
        // Always succeeds, so the continuation task itself never fails.
        return Tasks.forResult(null);
    }

    private static final Executor directExecutor = Runnable::run;
}
