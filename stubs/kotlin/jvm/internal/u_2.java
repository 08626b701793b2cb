// Stand-in for an R8-renamed kotlin.jvm.internal.Ref.BooleanRef (the renamed class is in no jar): one mutable flag.
package kotlin.jvm.internal;

public final class u_2 {
    public boolean a;

    public u_2(int kind) {
    }
}
