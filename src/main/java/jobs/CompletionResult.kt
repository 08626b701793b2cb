package jobs

/** A call's end: whether its failure was handled, and the failure. */
class CompletionResult(@JvmField val handled: Boolean, @JvmField val cause: Throwable?)
