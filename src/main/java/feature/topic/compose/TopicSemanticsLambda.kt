/*
 * A single callable whose behaviour is chosen by id, which is fixed at construction. Ids 0 and 1
 * set a semantics receiver's label to the topic's title or description and return Unit. Any other
 * id treats its argument as an Article and returns a copy carrying the topic title.
 */
package feature.topic.compose

import app.model.article.Article
import semantics.SemanticsHelper
import semantics.SemanticsReceiver
import topic.ui.TopicUiModel

class TopicSemanticsLambda(
    topic: TopicUiModel,
    id: Int,
) : (Any?) -> Any? {

    val id: Int = id
    val topic: TopicUiModel = topic

    override fun invoke(obj: Any?): Any? {
        // Passing anything but a SemanticsReceiver when id is 0 or 1, or anything but an Article
        // for other ids, throws ClassCastException.
        return when (id) {
            0 -> {
                SemanticsHelper.setLabel(obj as SemanticsReceiver, topic.title)
                Unit
            }
            1 -> {
                SemanticsHelper.setLabel(obj as SemanticsReceiver, topic.description)
                Unit
            }
            else -> {
                // Puts the topic title into the article's teaser info, if it has one
                val article = obj as Article
                val teaserInfo = article.teaserInfo
                // The result is the copy returned here. When teaserInfo is null, the copy keeps it
                // null.
                article.copy(teaserInfo = teaserInfo?.copy(title = topic.title))
            }
        }
    }
}
