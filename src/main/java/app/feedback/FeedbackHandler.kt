/*
 * Holds a thumbs up/down feedback state with its click and reset callbacks.
 */
package app.feedback

data class FeedbackHandler(
    val isThumbUpActive: Boolean,
    val isThumbDownActive: Boolean,
    val onThumbUpClick: () -> Unit,
    val onThumbDownClick: () -> Unit,
    val resetState: () -> Unit,
)
