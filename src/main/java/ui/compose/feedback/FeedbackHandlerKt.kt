/*
 * Holds the state for a thumbs-up or thumbs-down choice where only one can be on at a time. Two
 * saveable booleans survive configuration changes. Each click handler flips its own flag, clears
 * the other flag and reports the resulting choice to onFeedbackClicked. The returned
 * FeedbackHandler bundles the current flags with both handlers and a reset.
 */
package ui.compose.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import feedback.FeedbackData
import feedback.FeedbackHandler

@Composable
fun rememberFeedbackHandler(
    onFeedbackClicked: (FeedbackData) -> Unit,
): FeedbackHandler {
    val (isThumbUpActive, setThumbUpActive) = rememberSaveable { mutableStateOf(false) }
    val (isThumbDownActive, setThumbDownActive) = rememberSaveable { mutableStateOf(false) }
    // The current flags are keys, so the lambda is rebuilt after each change. Without them it
    // would read stale flags and report the wrong choice.
    val onThumbUpClick = remember(
        isThumbDownActive,
        setThumbDownActive,
        isThumbUpActive,
        onFeedbackClicked,
        setThumbUpActive
    ) {
        {
            setThumbUpActive(!isThumbUpActive)
            setThumbDownActive(false)
            // isThumbUpActive still holds the value from before the toggle. Off sends ThumbUp, and
            // on sends ThumbNeutral.
            if (!isThumbUpActive) {
                onFeedbackClicked(FeedbackData.ThumbUp)
            } else {
                onFeedbackClicked(FeedbackData.ThumbNeutral)
            }
            Unit
        }
    }
    val onThumbDownClick = remember(
        isThumbUpActive, setThumbUpActive, isThumbDownActive, onFeedbackClicked, setThumbDownActive
    ) {
        {
            setThumbDownActive(!isThumbDownActive)
            setThumbUpActive(false)
            // This is the same check on the value from before the toggle. Turning thumbs down on
            // sends a new ThumbDown instance.
            if (!isThumbDownActive) {
                onFeedbackClicked(FeedbackData.ThumbDown())
            } else {
                onFeedbackClicked(FeedbackData.ThumbNeutral)
            }
            Unit
        }
    }
    // Clears both selections.
    val onReset = remember(setThumbDownActive, setThumbUpActive) {
        {
            // Unlike the click handlers, reset clears both flags without calling
            // onFeedbackClicked.
            setThumbDownActive(false)
            setThumbUpActive(false)
        }
    }
    return FeedbackHandler(
        isThumbUpActive = isThumbUpActive,
        isThumbDownActive = isThumbDownActive,
        onThumbUpClick = onThumbUpClick,
        onThumbDownClick = onThumbDownClick,
        resetState = onReset
    )
}
