/*
 * Adapts a two-argument callback to one argument. Kind 0 passes the Boolean argument with the
 * item's tegId. Any other kind ignores the argument and passes the item with RELATED_ARTICLE_ITEM.
 */
package app.buildqueue

import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType

class ItemActionFunction1(
    val callback: (Any?, Any?) -> Any?,
    val item: ArticleTeaser,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                callback(p1 as Boolean, item.tegId)
                Unit
            }
            else -> {
                callback(item, ItemType.RELATED_ARTICLE_ITEM)
                Unit
            }
        }

}
