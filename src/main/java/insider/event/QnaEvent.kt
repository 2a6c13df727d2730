/*
 * Holds whether a Q&A exists, whether its entry screen shows, and its URL.
 */
package insider.event

data class QnaEvent(
    val hasQna: Boolean,
    val showEntryScreen: Boolean,
    val qnaUrl: String,
) {
    override fun toString(): String =
        "EventQna(hasQna=$hasQna, showEntryScreen=$showEntryScreen, qnaUrl=$qnaUrl)"
}
