/*
 * Exposes VideoPlayerUiState.isMuted as a property reference through one shared INSTANCE.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class MutedProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a VideoPlayerUiState; any other value throws a ClassCastException.
        return (receiver as VideoPlayerUiState).isMuted
    }

    companion object {
        @JvmField
        val INSTANCE = MutedProperty(VideoPlayerUiState::class.java, "isMuted", "isMuted()Z", 0)
    }
}
