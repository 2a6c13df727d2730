/*
 * The options of one For You feed request: the subscription selector (sent only for Play's
 * podcast feed) and whether recommended episodes and most popular are asked for.
 */
package app.foryou.feed

data class FeedConfig(
    val subscriptionSelector: String?,
    val recommendedEpisodes: Boolean,
    val mostPopular: Boolean,
) {
    /** The selector as stored with the cached feed; empty without one. */
    val subscriptionSelectorKey: String get() = subscriptionSelector.orEmpty()
}
