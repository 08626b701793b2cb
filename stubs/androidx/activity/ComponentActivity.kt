// Stand-in for AndroidX ComponentActivity (androidx.activity is an AAR): lifecycle, view models and activity results of a screen.
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry(this)
    private val resultCallbacks = HashMap<Int, (Int, Intent?) -> Unit>()
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()
    @Suppress("DEPRECATION")
    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    /**
     * This stub accepts registration in any lifecycle state, unlike AndroidX, which throws
     * IllegalStateException once the activity is STARTED.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        val requestCode = 0x10000 + resultCallbacks.size
        resultCallbacks[requestCode] = { code, data -> callback.onActivityResult(contract.parseResult(code, data)) }
        return object : ActivityResultLauncher<I>() {
            @Suppress("DEPRECATION")
            override fun launch(input: I) = startActivityForResult(contract.createIntent(this@ComponentActivity, input), requestCode)
        }
    }

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Here a result goes to its callback in any lifecycle state, while AndroidX keeps a result
        // that arrives while the activity is stopped until it starts again.
        val callback = resultCallbacks[requestCode]
        @Suppress("DEPRECATION")
        if (callback != null) callback(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }
}
