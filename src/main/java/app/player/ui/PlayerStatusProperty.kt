/*
 * Provides a reflective property reference that reads playerStatus from a VideoPlayerUiState, with
 * one shared instance kept in the companion.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusProperty : PropertyReference1Impl {
    constructor(owner: java.lang.Class<*>, name: String?, signature: String?, index: Int) : super(owner, name, signature, index)
    
    /**
     * A receiver of any other type makes this cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).playerStatus
    }
    
    companion object {
        /**
         * It is built once with index 0 and the getter's JVM signature.
         */
        @JvmField
        val method: PlayerStatusProperty = PlayerStatusProperty(
            VideoPlayerUiState::class.java,
            "playerStatus",
            "getPlayerStatus()Lcom/priraro/liskov/feature/insider/player/VideoPlayerStatus;",
            0,
        )
    }
}
