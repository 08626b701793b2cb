/*
 * Holds one load's state for its owner: an atomic cancel flag, a volatile status that starts at
 * pending, and the owner that receives dispatchOnCancelled or dispatchOnLoadComplete with the task
 * and its data.
 */
package loader;

import java.util.concurrent.atomic.AtomicBoolean;

/** A background load, its cancel flag and status, and the owner told of its end. */
public class LoadTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Owner owner;
    /** 1 pending, 2 running, 3 finished. */
    public volatile int status = 1;

    public LoadTask(Owner owner) {
        this.owner = owner;
    }

    /** Told when a load ends. */
    public interface Owner {
        void dispatchOnCancelled(LoadTask task, Object data);

        void dispatchOnLoadComplete(LoadTask task, Object data);
    }
}
