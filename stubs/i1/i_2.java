// Stand-in for AndroidX emoji2's R8-renamed EmojiTextWatcher (an AAR, not a plain jar): watches an edit text.
package i1;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class i_2 implements TextWatcher {
    public final EditText a;

    public i_2(EditText editText) {
        a = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Empty here; emoji2's watcher adds emoji spans in onTextChanged.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {}
}
