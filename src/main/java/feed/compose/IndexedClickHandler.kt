/*
 * A function object that, when invoked, calls onItemClick with the item and index it was built
 * with.
 */
package feed.compose

import kotlin.Unit
import app.model.article.Article

class IndexedClickHandler(
    private val onItemClick: (Article, Int) -> Unit,
    private val item: Article,
    private val index: Int,
) : (Article) -> Unit {
    override fun invoke(it: Article) {
        onItemClick(item, index)
    }
}
