/*
 * Runs one of two actions on a TopicState for the owning TopicViewModel, chosen by index. Case 0
 * records the topic id and launches a refresh flow keyed by tag id or slug. Any other index pushes
 * a FlagUpdate carrying forceRefresh when the state names a tag or slug.
 */
package app.article.state

import coroutine.Launcher
import app.logging.Logger
import updates.FlagUpdate

/**
 * Lambdas over a [TopicState] for [TopicViewModel]; [index] selects which one runs.
 */
class TopicLoadLambda(
    val owner: TopicViewModel,
    val forceRefresh: Boolean,
    val index: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = owner.scopeHolder
                val state = arg as TopicState
                val tagId = state.tagId
                val slug = state.slug
                val topicId = state.topicId
                // A null topicId leaves the owner's currentTopicId as it was.
                if (topicId != null) {
                    owner.currentTopicId = topicId
                }
                val refresh = forceRefresh
                // Load by tag id first, falling back to the slug
                if (tagId != null) {
                    Launcher.launch(scope, null, null, TopicRefreshFlow(owner, tagId, refresh, null, 1), 3)
                } else if (slug != null) {
                    Launcher.launch(scope, null, null, TopicRefreshFlow(owner, slug, refresh, null, 0), 3)
                } else {
                    Logger.instance.d("loadTopicData no tagId or slug")
                }
                Unit
            }
            else -> {
                val state = arg as TopicState
                val tagId = state.tagId
                // Unlike case 0, an empty string counts as missing here, so no update is sent only
                // when both tagId and slug are null or empty.
                if (tagId == null || tagId.length == 0) {
                    val slug = state.slug
                    if (slug == null || slug.length == 0) {
                        return Unit
                    }
                }
                owner.setState(FlagUpdate(forceRefresh, 27))
                Unit
            }
        }
    }
}
