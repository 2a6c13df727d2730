/*
 * Holds a session id, a passcode and an entry-screen flag.
 */
package app.event

data class Qna2(
    val sessionId: String,
    val passcode: String,
    val showEntryScreen: Boolean,
) {
    /**
     * Prints under the name Qna rather than Qna2, with all three fields.
     */
    override fun toString(): String =
        "Qna(sessionId=$sessionId, passcode=$passcode, showEntryScreen=$showEntryScreen)"
}
