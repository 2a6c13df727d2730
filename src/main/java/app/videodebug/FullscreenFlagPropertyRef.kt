/*
 * Implements a property reference to VideoPlayerUiState.isFullscreen, whose get casts the receiver
 * and returns the boolean. The single INSTANCE holds the owner class, the name and the boolean
 * getter signature.
 */
package app.videodebug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class FullscreenFlagPropertyRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * A receiver that is not a VideoPlayerUiState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).isFullscreen
    }

    companion object {
        @JvmField
        val INSTANCE = FullscreenFlagPropertyRef(
            VideoPlayerUiState::class.java,
            "isFullscreen",
            "isFullscreen()Z",
            0,
        )
    }
}
