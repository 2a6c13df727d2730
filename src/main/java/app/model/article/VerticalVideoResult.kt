/*
 * ListEntry that pairs a VerticalVideoSearchTeaser with a snippet, printed with a VerticalVideo
 * label.
 */
package app.model.article

data class VerticalVideoResult(val teaser: VerticalVideoSearchTeaser, val snippet: String) :
    ListEntry() {
    override fun toString(): String = "VerticalVideo(teaser=$teaser, snippet=$snippet)"
}
