/*
 * A single method; true means the view still has further to move.
 */
package drag;

/** Moves a dragged view on towards where it settles; false once it is there. */
public interface DragController {
    boolean continueSettle();
}
