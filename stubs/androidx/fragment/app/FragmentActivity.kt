// Stand-in for AndroidX FragmentActivity (androidx.fragment is an AAR): the AppCompat screens' parent.
package androidx.fragment.app

import androidx.activity.ComponentActivity

open class FragmentActivity : ComponentActivity()
