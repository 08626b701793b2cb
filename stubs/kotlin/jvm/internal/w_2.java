// Stand-in for an R8-renamed kotlin.jvm.internal.Ref.ObjectRef (the renamed class is in no jar): one mutable reference.
package kotlin.jvm.internal;

public final class w_2 {
    public Object a;
}
