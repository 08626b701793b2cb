package app.storage

/** Gives the file a preferences data store keeps. */
fun interface FileProducer : () -> Any
