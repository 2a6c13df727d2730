package app.firebase

import app.article.state.TopicFollowViewModel
import kotlinx.coroutines.CoroutineScope

/** Reads again whether the reader follows the topic [slug], for the topic follow view model. */
internal class ContinuationBlock(
    private val viewModel: TopicFollowViewModel,
    private val slug: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadFollowState(slug)
    }
}
