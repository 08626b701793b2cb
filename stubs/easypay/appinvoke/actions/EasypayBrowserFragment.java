// Stand-in for Paytm easypay's browser fragment (its SDK is not on Maven Central): the assist panel over the bank page, which it can hide.
package easypay.appinvoke.actions;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EasypayBrowserFragment extends Fragment {
    /** Whether the bank's config has been downloaded. */
    public boolean configReady;

    public static void T(EasypayBrowserFragment fragment) {
        fragment.configReady = true;
    }

    public static void S(EasypayBrowserFragment fragment) {
        fragment.configReady = false;
    }

    public void removeAssist() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
