/*
 * Runs one of three view-model jobs that need a coroutine, chosen by the action code: it records a
 * first read and logs its analytics event, collects article state updates, or marks the article as
 * read. Read history is checked and updated only on that history's own dispatcher.
 */
package app.article.ui3

import analytics.events.ArticleReadEvent
import kotlinx.coroutines.withContext

/** Handles the actions that require a coroutine call. */
internal class ArticleActionSuspend(
    private val articleViewModel: ArticleViewModel,
    private val articleId: String,
    private val action: Int,
) {
    suspend fun run() {
        when (action) {
            0 -> {
                val readHistory = articleViewModel.readHistory
                val alreadyRecorded =
                    withContext(readHistory.dispatcher) {
                        readHistory.contains(articleId).also { if (!it) readHistory.add(articleId) }
                    }
                // The analytics event is only logged the first time the article is recorded
                if (alreadyRecorded) return
                // If the view model has no article yet, the id is still recorded but no event is
                // logged.
                articleViewModel.article?.let { article ->
                    val contentInfo = articleViewModel.buildContentInfo(article, null)
                    articleViewModel.logAnalyticsEvent(
                        ArticleReadEvent(contentInfo, articleViewModel.buildNavigationInfo())
                    )
                }
            }
            1 -> articleViewModel.dependencies.articleStates.observe(articleId)
                .collect { articleViewModel.onArticleStateChanged(articleId, it) }
            else -> articleViewModel.markArticleAsRead(articleId)
        }
    }
}
