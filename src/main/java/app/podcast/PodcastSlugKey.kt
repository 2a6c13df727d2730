/*
 * Key made of a slug and a refresh flag, and its toString prints BySlug.
 */
package app.podcast

internal data class PodcastSlugKey(val slug: String, val refresh: Boolean) : StateBase() {
    override fun toString(): String = "BySlug(slug=$slug, refresh=$refresh)"
}
