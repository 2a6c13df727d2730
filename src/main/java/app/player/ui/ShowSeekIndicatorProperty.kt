/*
 * Exposes VideoPlayerUiState.showSeekIndicator as a reflective property reference whose get casts
 * the receiver and returns the flag boxed, throwing on any other receiver type, through one shared
 * static INSTANCE.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class ShowSeekIndicatorProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        val result = (receiver as VideoPlayerUiState).showSeekIndicator
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = ShowSeekIndicatorProperty(VideoPlayerUiState::class.java, "showSeekIndicator", "getShowSeekIndicator()Z", 0)
    }
}
