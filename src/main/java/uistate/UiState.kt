package uistate

/** Something for the web page to show or run. */
open class UiState
