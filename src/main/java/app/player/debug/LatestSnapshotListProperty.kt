/*
 * Reads latestSnapshotList from a VideoPlayerDebugUiState through a property reference; the
 * descriptor names its List-returning getter.
 */
package app.player.debug

import kotlin.jvm.internal.PropertyReference1Impl

object LatestSnapshotListProperty : PropertyReference1Impl(
    VideoPlayerDebugUiState::class.java, "latestSnapshotList", "getLatestSnapshotList()Ljava/util/List;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerDebugUiState).latestSnapshotList
    }

}
