/*
 * Exposes VideoPlayerUiState.isPlayerFocused as a reusable property reference through a single
 * shared INSTANCE.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class PlayerFocusedProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a VideoPlayerUiState; any other value throws a ClassCastException.
        return (receiver as VideoPlayerUiState).isPlayerFocused
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerFocusedProperty(VideoPlayerUiState::class.java, "isPlayerFocused", "isPlayerFocused()Z", 0)
    }
}
