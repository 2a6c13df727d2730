/*
 * Implements a property reference to VideoPlayerUiState.fullscreenState. Its get casts the
 * receiver and returns that value, and the single INSTANCE records the owner, the name and the JVM
 * getter signature returning FullscreenState.
 */
package app.videodebug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class FullscreenStatePropertyRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * A receiver of any other type throws ClassCastException instead of returning null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).fullscreenState
    }

    companion object {
        @JvmField
        val INSTANCE = FullscreenStatePropertyRef(
            VideoPlayerUiState::class.java,
            "fullscreenState",
            "getFullscreenState()Lcom/priraro/liskov/feature/insider/player/FullscreenState;",
            0,
        )
    }
}
