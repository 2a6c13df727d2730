/*
 * An ItemSelection wrapping a topic teaser and snippet, printed with the label "Topic".
 */
package app.content.feed

data class TopicEvent(
    val teaser: TopicTeaser,
    val snippet: String
) : ItemSelection() {
    override fun toString(): String = "Topic(teaser=$teaser, snippet=$snippet)"
}
