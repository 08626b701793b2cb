// Stand-in for AndroidX AppCompatActivity (appcompat is an AAR): the screens' base class, a fragment host.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity()
