package videohome

/**
 * The state of the video home feed: loading, loaded collections, or an error.
 */
sealed class FeedState

/** Nothing loaded yet: the state the screen starts in. */
object FeaturedPodcast : FeedState() {
    override fun toString(): String = "Loading"
}
