/*
 * Wraps a single string id and holds nothing else.
 */
package app.content.cache

data class PodcastRemoteKeys(
    val id: String,
)
