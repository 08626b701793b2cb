// Stand-in for Paytm easypay's browser fragment (its SDK is not on Maven Central): the assist panel over the bank page, which it can hide.
package easypay.appinvoke.actions;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EasypayBrowserFragment extends Fragment {
    public void removeAssist() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
