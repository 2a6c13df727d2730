/*
 * Follows and unfollows topics for the reader, by slug, through the app's follow repository
 * (app.flow5.FollowRepository: the follow service, then the app database's follow table, which
 * says whether a topic is followed).
 */
package app.follow

import app.entitlement.ui.LiskovResult
import app.flow5.FollowRepository
import app.follow.api.FollowType

class FollowTopicUseCase(private val followRepository: FollowRepository) {

    /** Whether the topic [slug] is followed, as the follow table last stored it. */
    suspend fun isFollowing(slug: String): Boolean =
        followRepository.loadFollowsOfType(FollowType.TOPIC).any { it.id == slug && it.sampled }

    /** Follows the topic [slug] when [follow], else unfollows it: a success once the service took it. */
    suspend fun execute(slug: String, follow: Boolean): LiskovResult<Unit> {
        val result = if (follow) {
            followRepository.followItem(slug, FollowType.TOPIC)
        } else {
            followRepository.unfollowItem(slug, FollowType.TOPIC)
        }
        return result
    }
}
