package feedback

/**
 * The reader's answer to a thumbs up/down feedback prompt, as the feedback handler reports it on
 * each click: a thumb turned on, or ThumbNeutral when the click turned the active thumb off.
 */
public sealed class FeedbackData {
    public data object ThumbUp : FeedbackData()

    public class ThumbDown : FeedbackData() {
        override fun equals(other: Any?): Boolean = other is ThumbDown

        override fun hashCode(): Int = ThumbDown::class.hashCode()

        override fun toString(): String = "ThumbDown"
    }

    public data object ThumbNeutral : FeedbackData()
}
