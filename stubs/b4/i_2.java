// Stand-in for an R8-renamed library value (its code is not to be had): an ordered position.
package b4;

public class i_2 {
    public final int a;

    public i_2(int a) {
        this.a = a;
    }
}
