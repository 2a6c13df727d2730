/*
 * Exposes VideoPlayerUiState.activeVideoTrack as a reusable property reference, through one shared
 * INSTANCE built from the owner class, name and getter signature.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class ActiveVideoTrackProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a VideoPlayerUiState; any other value throws a ClassCastException.
        return (receiver as VideoPlayerUiState).activeVideoTrack
    }

    companion object {
        @JvmField
        val INSTANCE = ActiveVideoTrackProperty(
            VideoPlayerUiState::class.java,
            "activeVideoTrack",
            "getActiveVideoTrack()Lcom/priraro/liskov/domain/entity/media/VideoTrack;",
            0
        )
    }
}
