/*
 * Acts as a state callback that launches one coroutine on the view model's scope for a topic slug.
 * Mode 0 runs ArticleSyncTask with the inverted follow flag, and any other mode runs
 * ContinuationBlock.
 */
package app.article.state

import app.follow.FollowTopicTask as ArticleSyncTask
import app.firebase.ContinuationBlock
import kotlinx.coroutines.launch

internal class ViewModelStateHandler(
    private val viewModel: TopicFollowViewModel,
    private val mode: Int,
) : (TopicFollowState) -> Unit {

    override fun invoke(state: TopicFollowState) {
        val id = state.topic?.slug.takeIf { !it.isNullOrEmpty() } ?: return

        if (mode == 0) {
            viewModel.viewModelScope.launch(
                block = ArticleSyncTask(viewModel, id, !state.isFollowing)
            )
        } else {
            viewModel.viewModelScope.launch(
                block = ContinuationBlock(viewModel, id)
            )
        }
    }
}
