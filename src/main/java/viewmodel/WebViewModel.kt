package viewmodel

/** The web fragment's name for the screen's web view model. */
typealias WebViewModel = webview.WebViewModel
