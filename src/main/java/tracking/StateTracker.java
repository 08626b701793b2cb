/*
 * Because state is volatile, a newly set state is visible to every reading thread.
 */
package tracking;

/** Holds the state that constraint watchers are told of. */
public class StateTracker {
    public volatile Object state;
}
