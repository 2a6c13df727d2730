/*
 * Singleton property reference reading isFullscreen off a PlayerUiState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object IsFullscreenRef : PropertyReference1Impl(
    PlayerUiState::class.java,
    "isFullscreen",
    "isFullscreen()Z",
    0,
) {
    /**
     * Returns the Boolean boxed as Any.
     */
    override fun get(receiver: Any?): Any? = (receiver as PlayerUiState).isFullscreen
}
