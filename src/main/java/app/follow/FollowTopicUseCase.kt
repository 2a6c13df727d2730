/*
 * Server stand-in: follows and unfollows topics for the reader. Following is kept on the app's
 * servers for a signed-in reader, which this build does not reach: the followed topics are kept
 * here, by slug, for as long as the app runs.
 */
package app.follow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FollowTopicUseCase {
    private val followed = MutableStateFlow<Set<String>>(emptySet())

    /** The slugs of the topics followed. */
    val followedTopics: StateFlow<Set<String>> = followed

    fun isFollowing(slug: String): Boolean = slug in followed.value

    /** Follows the topic [slug] when [follow], else unfollows it; true once done. */
    suspend fun execute(slug: String, follow: Boolean): Boolean {
        followed.value = if (follow) followed.value + slug else followed.value - slug
        return true
    }
}
