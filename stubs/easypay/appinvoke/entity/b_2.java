// Stand-in for an R8-renamed Guava precondition helper (the renamed class is in no jar): a count must not be negative.
package easypay.appinvoke.entity;

public class b_2 {
    public static int e(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
