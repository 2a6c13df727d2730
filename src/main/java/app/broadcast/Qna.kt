package app.broadcast

/**
 * Qna session information
 */
data class Qna(
    val sessionId: String,
    val passcode: String,
    val showEntryScreen: Boolean
)
