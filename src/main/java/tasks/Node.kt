package tasks

/** One queued piece of work. */
class Node(val task: Any)
