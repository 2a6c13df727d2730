package logging2

/**
 * The SDK's internal log: each line names a tag (such as "LCQ-Core") and, for info and warnings,
 * the topic it is about. Logger3 is the implementation that writes to logcat.
 */
interface Logger2 {
    fun logInfo(tag: String, topic: String, message: String)

    fun logWarning(tag: String, topic: String, message: String)

    fun logError(tag: String, message: String, throwable: Throwable)
}
