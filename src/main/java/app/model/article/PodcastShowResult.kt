/*
 * ListEntry that pairs a PodcastShowTeaser with a snippet, printed with a PodcastShow label.
 */
package app.model.article

data class PodcastShowResult(val teaser: PodcastShowTeaser, val snippet: String) : ListEntry() {
    override fun toString(): String = "PodcastShow(teaser=$teaser, snippet=$snippet)"
}
