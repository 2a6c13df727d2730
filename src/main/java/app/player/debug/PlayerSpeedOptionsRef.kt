/*
 * Exposes the playerSpeedOptions list of a VideoPlayerUiState as a shared property-reference
 * object usable as a one-receiver property.
 */
package app.player.debug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerSpeedOptionsRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Returns the list itself from the state, and the unchecked cast fails for any receiver that
     * is not a VideoPlayerUiState.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoPlayerUiState).playerSpeedOptions

    companion object {
        @JvmField
        val INSTANCE = PlayerSpeedOptionsRef(
            VideoPlayerUiState::class.java,
            "playerSpeedOptions",
            "getPlayerSpeedOptions()Ljava/util/List;",
            0,
        )
    }

}
