/*
 * Holds the Scheduler given at construction. Scheduler.schedule takes any number of WorkItems as
 * varargs, including none.
 */
package scheduling;

import model.WorkItem;

/** Hands delayed work to the scheduler once its delay is up. */
public class DelayedScheduler {
    public static final String TAG = "DelayedWorkTracker";
    public final Scheduler scheduler;

    public DelayedScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Schedules work items. */
    public interface Scheduler {
        void schedule(WorkItem... items);
    }
}
