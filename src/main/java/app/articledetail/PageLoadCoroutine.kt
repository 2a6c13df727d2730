/*
 * Runs one of three page jobs chosen by kind, all through the owning view model: 0 marks the page
 * as stored and reports a read event only the first time, 1 collects the article's updates, and
 * any other value fetches the article by id.
 */
package app.articledetail

import app.analytics.article.ArticleReadEvent
import app.coroutine.FlowStepCollector
import kotlinx.coroutines.withContext

class PageLoadCoroutine(
    private val kind: Int,
    private val owner: ArticleDetailItemViewModel,
    private val pageName: String,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val repo = owner.pageRepository
                // Nothing more to do when the page is already stored
                val alreadyStored = withContext(repo.dispatcher) {
                    // Returns the stored flag as it was before storing, so a new page yields false
                    // and is stored once.
                    repo.isPageStored(pageName).also { if (!it) repo.storePage(pageName) }
                }
                if (alreadyStored) return

                val article = owner.currentArticle
                if (article != null) {
                    // Skipped when no article is loaded, so that page produces no read event.
                    owner.trackEvent(ArticleReadEvent(owner.buildMaybeData(article, null), owner.screenInfo()))
                }
            }
            1 -> {
                // Suspends until the flow completes or the coroutine is cancelled.
                owner.articleDetailItemUseCases.articleRepository.observeArticle(pageName)
                    .collect(FlowStepCollector(12, owner, pageName))
            }
            else -> {
                owner.fetchArticleById(pageName)
            }
        }
    }
}
