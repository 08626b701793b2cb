/*
 * Keeps a worker-limited dispatcher's state: a lock-free task queue, a worker count changed
 * atomically through RUNNING_WORKERS, and a lock object. nextTask polls the queue and returns null
 * once it is empty.
 */
package dispatch;

import coroutine.TaskDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Runs queued tasks on a dispatcher with a bounded number of workers. */
public class BoundedDispatcher {
    /**
     * newUpdater needs runningWorkers to stay a volatile int field under that exact name, or class
     * initialization fails.
     */
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> RUNNING_WORKERS =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "runningWorkers");
    public final TaskDispatcher dispatcher;
    public final Object workerLock = new Object();
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public volatile int runningWorkers;

    public BoundedDispatcher(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Runnable nextTask() {
        return queue.poll();
    }
}
