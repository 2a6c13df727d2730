/*
 * Exposes VideoPlayerUiState.showPlayerControls as a reflective property reference whose get casts
 * the receiver and returns the flag boxed, throwing on any other receiver type, through one shared
 * static INSTANCE.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class ShowPlayerControlsProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        val result = (receiver as VideoPlayerUiState).showPlayerControls
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = ShowPlayerControlsProperty(VideoPlayerUiState::class.java, "showPlayerControls", "getShowPlayerControls()Z", 0)
    }
}
