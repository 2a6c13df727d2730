/*
 * Adapts a callback so that, depending on kind, it receives the teaser, the teaser only when the
 * argument is true, or the teaser's id.
 */
package app.bookmark.compose

import app.model.article.Article

class BookmarkCallbackAdapter(
    val callback: (Any?) -> Unit,
    val teaser: Article,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            in 0..7 -> callback(teaser)
            in 8..16 -> {
                // For kinds 8 to 16 the argument must be a Boolean, or this cast throws.
                val flag = p1 as Boolean
                if (flag) callback(teaser)
            }

            else -> callback(teaser.id)
        }
    }
}
