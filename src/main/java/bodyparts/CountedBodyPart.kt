package bodyparts

/**
 * A body part whose words count toward the article's word total.
 */
interface CountedBodyPart {
    val wordCount: Int
}
