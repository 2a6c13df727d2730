/*
 * Reads videoDebugState from a VideoPlayerDebugUiState through a property reference object.
 */
package app.player.debug

import kotlin.jvm.internal.PropertyReference1Impl

object VideoDebugStateProperty : PropertyReference1Impl(
    VideoPlayerDebugUiState::class.java,
    "videoDebugState",
    "getVideoDebugState()Lcom/priraro/liskov/feature/insider/player/debug/VideoDebugState;",
    0
) {

    /**
     * The receiver is cast without a check, so any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerDebugUiState).videoDebugState
    }

}
