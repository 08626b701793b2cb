// Stand-in for constraintlayout-core's R8-renamed SolverVariable (its code is not to be had here): its nine strengths.
package d0;

public class f_2 {
    public final float[] h = new float[9];
}
