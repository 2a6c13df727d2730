/*
 * Applies a TopicUiModel to its argument: kind 0 copies an ArticleTeaser under the model's title,
 * kind 1 labels a semantics scope with the title, and any other kind labels it with the
 * description.
 */
package app.topic2

import kotlin.Unit
import app.content.feed.ArticleTeaser
import semantics.SemanticsScope
import semantics.UiTestingUtils
import topic.ui.TopicUiModel

class SemanticsLambda(
    private val state: TopicUiModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as ArticleTeaser
                val ci = it.collectionInfo
                // When collectionInfo is null the copy keeps it null, so only teasers already in a
                // collection get the new title.
                return it.copy(collectionInfo = ci?.copy(collectionTitle = state.title))
            }
            1 -> {
                UiTestingUtils.applyLabel(p1 as SemanticsScope, state.title)
                return Unit
            }
            else -> {
                UiTestingUtils.applyLabel(p1 as SemanticsScope, state.description)
                return Unit
            }
        }
    }
}
