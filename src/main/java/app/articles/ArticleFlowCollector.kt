/*
 * Adapts values from an upstream flow before handing them to the wrapped collector, with the stage
 * fixed at construction choosing the transform. Stage 0 maps a PagingEvent through
 * PagingUtils.mapEvent using a step lambda bound to the repository. Every other stage turns a list
 * of bookmark entities into the articles loaded for them from the API. Each upstream value that
 * passes its casts yields one emit downstream, made after its transform finishes.
 */
package app.articles

import app.article2.ArticleDisplay
import bookmark.BookmarkEntity
import app.collections3.PagingEvent
import app.collections3.PagingUtils
import app.coroutines9.SuspendStepLambda
import app.logging4.SubscriberRegistry
import kotlinx.coroutines.flow.FlowCollector

class ArticleFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val repository: BookmarkRepository,
    private val stage: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                // The cast throws ClassCastException if stage 0 receives anything other than a
                // PagingEvent, so the upstream flow must match the stage.
                collector.emit(
                    PagingUtils.mapEvent(
                        value as PagingEvent,
                        SuspendStepLambda(repository, null, 27)
                    )
                )
            }

            1 -> {
                // Loads each bookmarked article and keeps only the ones that resolved.
                val articles = mutableListOf<ArticleDisplay>()
                // value must be a List whose elements are all BookmarkEntity; any other element
                // type fails the cast and aborts this emit.
                for (bookmark in value as List<*>) {
                    if ((bookmark as BookmarkEntity).articleId.isEmpty()) {
                        SubscriberRegistry.lock.warn("Failed to get article as content id is empty")
                    }

                    val repo = repository.articleRepository
                    val articleId = bookmark.articleId
                    // as? turns a null or non-ArticleDisplay result into null, so such bookmarks
                    // are dropped rather than failing the whole list.
                    val articleSource = repo.loadArticleFromApi(articleId) as? ArticleDisplay
                    if (articleSource != null) {
                        articles.add(articleSource)
                    }
                }
                // Emitted once after the loop, so an empty bookmark list still produces an
                // emission, an empty list.
                collector.emit(articles)
            }

            else -> {
                // Loads each bookmarked article and keeps only the ones that resolved.
                val articles = mutableListOf<ArticleDisplay>()
                // Every stage other than 0 and 1 runs the same steps as stage 1.
                for (bookmark in value as List<*>) {
                    if ((bookmark as BookmarkEntity).articleId.isEmpty()) {
                        SubscriberRegistry.lock.warn("Failed to get article as content id is empty")
                    }

                    val repo = repository.articleRepository
                    val articleId = bookmark.articleId
                    val articleSource = repo.loadArticleFromApi(articleId) as? ArticleDisplay
                    if (articleSource != null) {
                        articles.add(articleSource)
                    }
                }
                collector.emit(articles)
            }
        }
    }

}
