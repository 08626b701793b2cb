// Stand-in for Flutter's R8-renamed KeyboardManager (the engine, which no registry serves): its key responders.
package b6;

public class b_2 {
    public Object[] a;
}
