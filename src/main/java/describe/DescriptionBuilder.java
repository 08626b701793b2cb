/*
 * toString starts at the node after head and follows next links, writing each value inside braces
 * after the name.
 */
package describe;

import values.ValueNode;

/** Builds "Name{value1, value2}" from the values linked after its head. */
public class DescriptionBuilder {
    private final String name;
    private final ValueNode head = new ValueNode(0, false);
    public Object tail = head;

    public DescriptionBuilder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(name).append('{');
        for (ValueNode node = head.next; node != null; node = node.next) {
            // The separator is left out only before the first value: values 1 and 2 under the name
            // P give "P{1, 2}", and an empty chain gives "P{}".
            builder.append(node == head.next ? "" : ", ").append(node.value);
        }
        return builder.append('}').toString();
    }
}
