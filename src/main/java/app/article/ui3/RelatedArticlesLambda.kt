/*
 * Runs as a suspend callback that, by variant, either refreshes the view model's content or sends
 * the current and related articles to its tracker as one list of search items.
 */
package app.article.ui3

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class RelatedArticlesLambda(
    val viewModel: ArticleDetailItemViewModel,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Only variants 0 and 1 refresh; any other value, negatives included, builds and sends
            // the item list.
            0, 1 -> viewModel.refreshContent()
            else -> {
                val overlayController = viewModel.articleAnalyticsTracker
                val currentArticle = viewModel.currentArticle
                val relatedArticles = viewModel.audioItemsState.value

                // The current article comes first; later entries with the same id are dropped
                val list2 =
                    (listOfNotNull(currentArticle?.let { AppUtils.toSearchItem(it) }) +
                        AppUtils.toSearchItems(relatedArticles))
                        .distinctBy { it.id }

                // The resumed flag is read at this moment and sent along with the items.
                overlayController.setItems(
                    list2,
                    viewModel.isResumed
                )
            }
        }
    }
}
