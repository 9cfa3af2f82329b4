package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs the work passed to enqueue and enqueueCallable one after another on the wrapped
 * executor service.
 */
public class SerialTaskExecutor implements Executor {

    /**
     * Execution goes through this service, and the queue never shuts it down.
     */
    private final ExecutorService executorService;
    /**
     * Guards lastTask, so concurrent enqueue calls chain in the order they take the lock.
     */
    private final Object lock = new Object();

    /**
     * Starts completed, so the first queued item runs without waiting.
     */
    private Task lastTask = Tasks.forResult(null);

    SerialTaskExecutor(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Runs the runnable directly on the wrapped executor service, outside the queue.
     * @param runnable the runnable to execute
     */
    @Override
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }

    /**
     * Run this Runnable on this SerialTaskExecutor in the background
     * @param runnable the runnable to execute
     * @return a Task which completes when the runnable completes + a handle
     *         on which caller can wait for the completion of the callback.
     */
    public Task enqueue(Runnable runnable) {
        synchronized (lock) {
            // continueWithTask runs whether the previous item succeeded or failed, so one failure
            // does not stop later items.
            lastTask = lastTask.continueWithTask(executorService,
                    unused -> runRunnable(runnable, unused));
            // The returned Task fails if the runnable throws. Later items still run.
            return lastTask;
        }
    }

    private static Task runRunnable(Runnable runnable, Task unused) {
        runnable.run();
        return Tasks.forResult(null);
    }

    /**
     * Run this Callable on this SerialTaskExecutor in the background
     * @param task the callable to run
     * @return a Task which completes when the Task returned by the callable completes.
     */
    public Task enqueueCallable(Callable task) {
        synchronized (lock) {
            // The chain waits for the Task the callable returns, so the next item starts only
            // after that Task completes.
            lastTask = lastTask.continueWithTask(executorService,
                    unused -> callTask(task, unused));
            return lastTask;
        }
    }

    private static Task callTask(Callable callable, Task unused) throws Exception {
        // The cast throws if the callable returns anything other than a Task.
        return (Task) callable.call();
    }
}
