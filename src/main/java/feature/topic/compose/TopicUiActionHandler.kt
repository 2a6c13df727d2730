/*
 * Routes one-argument callbacks to a TopicViewModel, and mode chooses the branch. A URL starts a
 * prefetch, a Teaser starts a coroutine on the view model's scope, and any other mode treats the
 * value as article ids for a search.
 */
package feature.topic.compose

import kotlinx.coroutines.launch
import queries.ArticleIdsQuery
import app.firebase.ContinuationBlock
import teasers.Teaser
import app.article.state.PrefetchContinuation
import app.article.state.TopicViewModel

// One-argument view-model callbacks; mode selects which one this instance handles.
internal class TopicUiActionHandler(
    private val viewModel: TopicViewModel,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val url = value as String
                viewModel.scope.launch(block = PrefetchContinuation(url, viewModel, null))
                Unit
            }
            1 -> {
                val teaser = value as Teaser
                viewModel.scope.launch(block = ContinuationBlock(viewModel, teaser, null, 11))
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ids = value as List<String>
                // Unlike the other branches, this returns whatever launchSearch returns rather
                // than Unit.
                viewModel.topicUseCases.searchUseCase.launchSearch(ArticleIdsQuery(ids, viewModel.scope))
            }
        }
    }
}
