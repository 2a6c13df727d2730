/*
 * Takes a TopicEventState and launches a coroutine in the header view model's scope for the
 * topic's slug, doing nothing when the slug is null or empty. Kind 0 starts a
 * FollowTopicCollector, and any other kind starts a WidgetSuspendLambda.
 */
package app.topic2

import kotlin.Unit
import app.topic2.FollowTopicCollector
import kotlinx.coroutines.launch
import app.swipe.WidgetSuspendLambda

class TitleLaunchLambda(
    private val viewModel: TopicHeaderViewModel,
    private val kind: Int,
) : (TopicEventState) -> Unit {
    override fun invoke(p1: TopicEventState) {
        val state = p1
        when (kind) {
            0 -> {
                // follow is the inverse of isLoading, so a state with isLoading = false launches
                // with follow = true.
                val follow = !state.isLoading
                val slug = state.topic?.slug
                val finalSlug: String? = if (slug.isNullOrEmpty()) null else slug
                if (finalSlug != null) {
                    viewModel.scope.launch(
                        block = FollowTopicCollector(viewModel, finalSlug, follow, null, 16)
                    )
                }
            }
            else -> {
                val slug = state.topic?.slug
                val finalSlug: String? = if (slug.isNullOrEmpty()) null else slug
                if (finalSlug != null) {
                    viewModel.scope.launch(
                        block = WidgetSuspendLambda(5, viewModel, finalSlug, null)
                    )
                }
            }
        }
    }
}
