/*
 * Saves the all-topics screen's pick (app.collections.AllTopicsViewModel): each picked topic is
 * followed when the reader did not follow it at the last load, else unfollowed, in one bulk
 * request to the follow service (app.flow5.FollowRepository, which stores the follows too).
 */
package app.common

import app.ads4.TaggedDispatcher
import app.entitlement.ui.Failure
import app.flow5.FollowRepository
import model.FollowAction
import model.FollowItem

class BulkFollowAllTopicsUseCase(
    private val followRepository: FollowRepository,
    private val allTopics: TaggedDispatcher,
) {
    /** [followedTags]: the slugs of the picked topics. */
    data class Params(val followedTags: List<String>)

    suspend operator fun invoke(params: Params): Result<Unit> {
        val tags = allTopics.loadedTags
        val follows = params.followedTags.mapNotNull { tags[it] }.map { tag ->
            FollowItem(tag.id, "topic", if (tag.isFollowed) FollowAction.UNFOLLOW else FollowAction.FOLLOW)
        }
        return when (val result = followRepository.sendFollowBulkRequest(follows)) {
            is Failure -> Result.failure(result.exception)
            else -> Result.success(Unit)
        }
    }
}
