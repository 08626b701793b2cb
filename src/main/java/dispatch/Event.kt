package dispatch

/** The dispatcher a suspended call resumes on. */
open class Event
