package app.io

/** A source of bytes (okio's Source, under this app's name). */
interface ByteSource

/** A sink of bytes (okio's Sink, under this app's name). */
interface ByteSink
