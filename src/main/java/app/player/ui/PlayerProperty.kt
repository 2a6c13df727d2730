/*
 * Gives a reflective property reference that reads player from a VideoPlayerUiState, exposed as
 * one shared companion instance.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class PlayerProperty : PropertyReference1Impl {
    constructor(owner: java.lang.Class<*>, name: String?, signature: String?, index: Int) : super(owner, name, signature,
        index)
    
    /**
     * The cast fails for any receiver that is not a VideoPlayerUiState.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).player
    }
    
    companion object {
        @JvmField
        val method: PlayerProperty = PlayerProperty(
            VideoPlayerUiState::class.java,
            "player",
            "getPlayer()Landroidx/media3/common/Player;",
            0,
        )
    }
}
