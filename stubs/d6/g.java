// Stand-in for an R8-merged Flutter class (the engine, which no registry serves): the keyboard channel's handler, or a size holder.
package d6;

public class g {
    public Object b;
    public int width;
}
