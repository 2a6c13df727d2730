/*
 * Property reference to PlayerUiState.isFullscreen with a boolean getter signature; get casts the
 * receiver, so other types throw ClassCastException.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object FullscreenProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "isFullscreen",
    "isFullscreen()Z",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).isFullscreen
    }
}
