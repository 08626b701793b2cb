// Stand-in for the obfuscated name of AndroidX ViewModelProvider.Factory (an AAR class): create() asks a().
package androidx.lifecycle

interface X_2 : ViewModelProvider.Factory {
    fun <T : V_2> a(modelClass: Class<T>): T

    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass)
}
