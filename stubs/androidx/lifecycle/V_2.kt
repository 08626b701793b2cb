// Stand-in for the obfuscated name of AndroidX ViewModel that the app's view-model factory uses (an AAR class).
package androidx.lifecycle

typealias V_2 = ViewModel
