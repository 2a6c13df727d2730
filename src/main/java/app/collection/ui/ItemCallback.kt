/*
 * Adapts a one-argument callback to a two-argument content function for one Article, choosing the
 * arguments by classId.
 */
package app.collection.ui

import app.home.model.ArticleClickSource
import app.model.article.Article
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class ItemCallback(
    val content: Function2<Any?, Any?, Any?>,
    val selectedNode: Article,
    val classId: Int,
): Function1<Any?, Any?> {
    override fun invoke(arg1: Any?): Any? {
        when (classId) {
            // For classId 0 the incoming argument is ignored.
            0 -> {
                content.invoke(selectedNode, ArticleClickSource.RELATED_ARTICLE_ITEM)
                return Unit
            }
        }
        // For other classIds, arg1 must be a Boolean or the cast throws.
        content.invoke(
            arg1 as Boolean,
            selectedNode.`title`
        )
        return Unit
    }
}
