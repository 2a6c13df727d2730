/*
 * A Kotlin property-reference object for VideoPlayerUiState.playerSpeedOptions. get casts its
 * receiver, so any other receiver, or null, throws. INSTANCE is the single shared reference.
 */
package insider.event

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerSpeedOptionsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).playerSpeedOptions
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerSpeedOptionsProperty(
            VideoPlayerUiState::class.java,
            "playerSpeedOptions",
            "getPlayerSpeedOptions()Ljava/util/List;",
            0
        )
    }
}
