/*
 * Lets Android's ViewModelProvider create a CheckoutViewModel from the held context holder and
 * optional bundle.
 */
package checkout

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import event.sync.AppContextHolder

class ViewModelFactory(private val objectFactory: AppContextHolder, private val bundle: Bundle?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every call builds a new CheckoutViewModel and casts it
        // to T.
        return CheckoutViewModel(objectFactory, bundle) as T
    }
}
