package formatting

/** One line for a web console message. */
object ConsoleMessageFormatter {
    @JvmStatic
    fun format(message: String, line: Int, sourceId: String): String = "$message -- From line $line of $sourceId"
}
