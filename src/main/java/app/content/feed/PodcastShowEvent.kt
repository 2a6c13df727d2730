/*
 * An ItemSelection pairing a podcast show teaser with snippet; toString labels it "PodcastShow".
 */
package app.content.feed

data class PodcastShowEvent(
    val teaser: PodcastShowTeaser,
    val snippet: String
) : ItemSelection() {
    override fun toString(): String = "PodcastShow(teaser=$teaser, snippet=$snippet)"
}
