// Stand-in for an R8-merged Paytm easypay runnable (its code is not to be had): kind 1 runs the net-banking confirm script.
package easypay.appinvoke.actions;

public class j_2 implements Runnable {
    private final k helper;
    private final int kind;

    public j_2(k helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) k.a(helper, (String) helper.i.get("confirmJs"), "confirmJs");
    }
}
