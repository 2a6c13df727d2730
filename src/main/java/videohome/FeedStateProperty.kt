/*
 * Property reference that reads feedState from a VideoHomeUiState; get casts its receiver, so any
 * other receiver throws.
 */
package videohome

import kotlin.jvm.internal.PropertyReference1Impl

object FeedStateProperty : PropertyReference1Impl(
    VideoHomeUiState::class.java,
    "feedState",
    "getFeedState()Lcom/priraro/liskov/feature/video/home/VideoHomeFeedState;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoHomeUiState).feedState
    }
}
