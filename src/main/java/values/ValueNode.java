/*
 * A singly linked node: next is null at the end, and kind and unnamed never change.
 */
package values;

/** One value of a description, linked to the next. */
public class ValueNode {
    public final int kind;
    public final boolean unnamed;
    public ValueNode next;
    public Object value;

    public ValueNode(int kind, boolean unnamed) {
        this.kind = kind;
        this.unnamed = unnamed;
    }
}
