/*
 * Wraps an episode id as a Labeled value; label() returns the id unchanged.
 */
package app.podcast

data class PodcastEpisodeRelation(val id: String) : Labeled() {
    override fun label(): String = this.id
}
