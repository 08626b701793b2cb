/*
 * Holds one work item's id, which can't change after construction.
 */
package model;

/** A unit of scheduled work, by id. */
public class WorkItem {
    public final String id;

    public WorkItem(String id) {
        this.id = id;
    }
}
