package jobs

/** A suspended call cancelled for the given cause. */
class SuspendCancelledException(cause: Throwable) : Exception(cause)
