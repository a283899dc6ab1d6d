/*
 * Holds one Handler on the main looper for the whole app and exposes it as an Executor. Both
 * execute and post only queue the task.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The main (UI) thread's handler, shared app-wide.
 */
public class MainThread implements Executor {

    /**
     * Created once when the class is initialised, which the JVM does exactly once, so getInstance
     * needs no locking.
     */
    private static final MainThread INSTANCE = new MainThread();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static MainThread getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Queues the task on the main thread; it never runs inside the caller's frame.
     */
    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }

    /**
     * Returns false when the main looper is quitting and the task will not run.
     */
    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
