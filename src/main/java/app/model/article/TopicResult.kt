/*
 * ListEntry that pairs a TopicTeaser with a snippet, printed with a Topic label.
 */
package app.model.article

data class TopicResult(val teaser: TopicTeaser, val snippet: String) : ListEntry() {
    override fun toString(): String = "Topic(teaser=$teaser, snippet=$snippet)"
}
