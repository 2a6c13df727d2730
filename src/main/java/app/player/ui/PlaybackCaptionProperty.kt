/*
 * Provides a reflective property reference that reads playbackCaption from a VideoPlayerUiState,
 * with one shared instance kept in the companion.
 */
package app.player.ui

import app.player2.VideoPlaybackCaption

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class PlaybackCaptionProperty : PropertyReference1Impl {
    constructor(owner: java.lang.Class<*>, name: String?, signature: String?, index: Int) : super(owner, name, signature,
        index)
    
    /**
     * The receiver must be a VideoPlayerUiState, or the cast throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).playbackCaption
    }
    
    companion object {
        /**
         * It is built once with index 0 and the getter's JVM signature, so every caller shares
         * this reference.
         */
        @JvmField
        val method: PlaybackCaptionProperty = PlaybackCaptionProperty(
            VideoPlayerUiState::class.java,
            "playbackCaption",
            "getPlaybackCaption()Lcom/priraro/liskov/feature/insider/player/VideoPlaybackCaption;",
            0,
        )
    }
}
