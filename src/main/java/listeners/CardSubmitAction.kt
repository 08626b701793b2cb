package listeners

/** A card submit on the B2B screen: the screen, the response it holds and the loader flag to pass on. */
class CardSubmitAction(val activity: Any, val resultRef: Any, val resultData: Any?)
