/*
 * Key made of a podcast ID and a refresh flag, and its toString prints ById.
 */
package app.podcast

internal data class PodcastIdKey(val podcastId: String, val refresh: Boolean) : StateBase() {
    override fun toString(): String = "ById(podcastId=$podcastId, refresh=$refresh)"
}
