/*
 * Holds the web screen's shared state: event LiveData for page scripts and back-press outcomes,
 * plus a result LiveData that redelivers its last value to new observers.
 */
package webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uistate.UiState
import viewmodel.EventLiveData

/** The web payment screen's state, shared by the activity and its web fragment. */
class WebViewModel : ViewModel() {
    /** Scripts for the page to run. */
    val urlEvents = EventLiveData<UiState>()
    val backPressEvent = EventLiveData<WebViewEvent>()
    val resultLiveData = MutableLiveData<Any>()
}
