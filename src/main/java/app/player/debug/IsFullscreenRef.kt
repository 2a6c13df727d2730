/*
 * Exposes the isFullscreen flag of a VideoPlayerUiState as a shared property-reference object
 * usable as a one-receiver property.
 */
package app.player.debug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class IsFullscreenRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The unchecked cast throws ClassCastException for any receiver other than a
     * VideoPlayerUiState.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoPlayerUiState).isFullscreen

    companion object {
        @JvmField
        val INSTANCE = IsFullscreenRef(
            VideoPlayerUiState::class.java,
            "isFullscreen",
            "isFullscreen()Z",
            0,
        )
    }

}
