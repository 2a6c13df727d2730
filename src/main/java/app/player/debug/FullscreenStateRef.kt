/*
 * Exposes fullscreenState of a VideoPlayerUiState as a shared property-reference object, so
 * callers can observe that single property instead of the whole state.
 */
package app.player.debug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class FullscreenStateRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The unchecked cast means any receiver that is not a VideoPlayerUiState fails with
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoPlayerUiState).fullscreenState

    companion object {
        @JvmField
        val INSTANCE = FullscreenStateRef(
            VideoPlayerUiState::class.java,
            "fullscreenState",
            "getFullscreenState()Lapp/player2/FullscreenState;",
            0,
        )
    }

}
