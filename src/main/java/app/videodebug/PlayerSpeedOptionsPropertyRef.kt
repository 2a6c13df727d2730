/*
 * Implements a property reference to VideoPlayerUiState.playerSpeedOptions. Its get casts the
 * receiver and reads that list, and the shared INSTANCE records the owner class, the name and the
 * List-returning getter signature.
 */
package app.videodebug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerSpeedOptionsPropertyRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * A receiver that is not a VideoPlayerUiState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).playerSpeedOptions
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerSpeedOptionsPropertyRef(
            VideoPlayerUiState::class.java,
            "playerSpeedOptions",
            "getPlayerSpeedOptions()Ljava/util/List;",
            0,
        )
    }
}
