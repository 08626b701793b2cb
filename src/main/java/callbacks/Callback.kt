package callbacks

/** A Pigeon host call's completion, as bridge.ReplyCallback answers it. */
typealias Callback = (Result<Any?>) -> Unit
