package state

/** One event for the screen to show once. */
class UiEvent(val content: Any)
