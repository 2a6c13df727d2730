/*
 * Holds feed sections as an untyped list together with a cachedAt value.
 */
package podcast

data class PodcastFeed(
    val sections: ArrayList<*>,
    val cachedAt: Long,
)
