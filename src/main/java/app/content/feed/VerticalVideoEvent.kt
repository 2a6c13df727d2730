/*
 * An ItemSelection wrapping a vertical video teaser and snippet, printed with the label
 * "VerticalVideo".
 */
package app.content.feed

data class VerticalVideoEvent(
    val teaser: VerticalVideoSearchTeaser,
    val snippet: String
) : ItemSelection() {
    override fun toString(): String = "VerticalVideo(teaser=$teaser, snippet=$snippet)"
}
