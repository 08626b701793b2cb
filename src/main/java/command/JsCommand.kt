package command

/** A script for the page: the activity's name for a text state. */
typealias JsCommand = uistate.UiStateText
