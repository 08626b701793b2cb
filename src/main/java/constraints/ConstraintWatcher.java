/*
 * Subclasses define how notifyCallback hands a value to the stored callback object.
 */
package constraints;

/** Watches a constraint: keeps its current value and tells its callback of changes. */
public abstract class ConstraintWatcher {
    public Object currentValue;
    public Object callback;

    public abstract void notifyCallback(Object callback, Object value);
}
