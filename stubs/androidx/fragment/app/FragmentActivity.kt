// Stand-in for AndroidX FragmentActivity (androidx.fragment is an AAR): an activity that hosts fragments.
package androidx.fragment.app

import android.os.Bundle
import androidx.activity.ComponentActivity

open class FragmentActivity : ComponentActivity() {
    val supportFragmentManager = FragmentManager(this)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All fragments share the activity's bundle here; AndroidX gives each fragment its own.
        supportFragmentManager.fragments.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onDestroy() {
        supportFragmentManager.fragments.toList().forEach { it.performDestroy() }
        super.onDestroy()
    }
}
