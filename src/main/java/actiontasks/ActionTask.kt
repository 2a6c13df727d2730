package actiontasks

import app.article2.ArticlePagerInput
import app.weekly.ArticleClicked
import app.weekly.NavigateToArticleDetails
import app.weekly.WeeklyViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * An action's work that opens something, by [kind]: 8 opens the clicked article in the article
 * pager over the edition's articles (a pager session holds them; the article's place among them
 * opens first).
 */
class ActionTask(
    private val kind: Int,
    private val viewModel: WeeklyViewModel,
    private val action: ArticleClicked,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 8) return
        val ids = action.articleIds
        val index = ids.indexOf(action.teaser.id).takeIf { it >= 0 }
        val sessionId = viewModel.articlePagerSessionWriter.write(ArticlePagerInput(ids, index))
        val datePublished = viewModel.stateStore().state.value.miveVia?.details?.publishDate.orEmpty()
        viewModel.sendViewEffect(
            NavigateToArticleDetails(OFF_SCREEN_PAGE_LIMIT, action.teaser.id, action.editionId, datePublished, sessionId)
        )
    }

    private companion object {
        const val OFF_SCREEN_PAGE_LIMIT = 1
    }
}
