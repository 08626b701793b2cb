package convert;

/** Boxes a value as a call's result; a successful result is the value itself. */
public final class Results {
    public static Object wrap(Object value) {
        return value;
    }
}
