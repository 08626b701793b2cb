package checkout

import android.os.Bundle
import androidx.lifecycle.V_2
import androidx.lifecycle.X_2
import event.sync.AppContextHolder

class ViewModelFactory(private val objectFactory: AppContextHolder, private val bundle: Bundle?) : X_2 {
    /**
     * Returns a CheckoutViewModel whatever modelClass is requested. The cast to T is unchecked.
     */
    override fun <T : V_2> a(modelClass: Class<T>): T {
        return CheckoutViewModel(objectFactory, bundle) as T
    }
}
