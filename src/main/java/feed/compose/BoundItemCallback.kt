package feed.compose

import app.content.feed.ArticleTeaser

class BoundItemCallback(
    val callback: (ArticleTeaser, Int) -> Unit,
    val item: ArticleTeaser,
    val position: Int,
    val kind: Int,
) : (ArticleTeaser) -> Unit {
    /**
     * The passed argument is ignored. Every call reports the bound item and position instead.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") itemArg: ArticleTeaser) {
        // Every kind invokes the callback with the bound item and position
        when (kind) {
            0 -> callback.invoke(item, position)
            else -> callback.invoke(item, position)
        }
    }
}
