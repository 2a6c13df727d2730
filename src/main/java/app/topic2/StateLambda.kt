/*
 * Callback run with the current TopicState; kind chooses its job. Kind 0 copies any
 * watch-notification item index onto the view model and launches a load by tag id, falling back to
 * slug. Any other kind sets shouldRefreshTopic to forceRefresh.
 */
package app.topic2

import kotlinx.coroutines.launch

class StateLambda(
    private val owner: TopicViewModel,
    private val forceRefresh: Boolean,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val viewJob = owner.viewModelScope
            val state = p1 as TopicState
            val tid = state.tagId
            val sid = state.slugId
            state.watchNotificationTopicItemIndex?.let { owner.watchNotificationTopicItemIndex = it }
            // Topics are loaded by tag id when known, otherwise by slug.
            if (tid != null) {
                viewJob.launch(block = TopicLoadCoroutine(owner, tid, forceRefresh, null, 1))
            } else if (sid != null) {
                viewJob.launch(block = TopicLoadCoroutine(owner, sid, forceRefresh, null, 0))
            } else {
                jl1.d_2.a.d("loadTopicData no tagId or slug")
            }
            Unit
        }
        else -> run {
            val state = p1 as TopicState
            // Unlike kind 0, this path treats an empty id the same as a missing one.
            if (!state.tagId.isNullOrEmpty() || !state.slugId.isNullOrEmpty()) {
                owner.setState { copy(shouldRefreshTopic = forceRefresh) }
            }
            Unit
        }
    }
}
