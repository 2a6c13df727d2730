package app.follow

import app.article.state.TopicFollowViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the topic [slug] (or unfollows it when [follow] is false) for the topic follow view
 * model, which shows the progress and the outcome.
 */
internal class FollowTopicTask(
    private val viewModel: TopicFollowViewModel,
    private val slug: String,
    private val follow: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.followTopic(slug, follow)
    }
}
