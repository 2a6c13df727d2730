/*
 * What a playback controller knows of the item it plays: position, duration and buffer, the
 * stream's bitrates, frame rate, video size, host and audio language (BasePlaybackController and
 * its analytics listener keep these, each change a copy), and, for the audio controller's position
 * saves, the item's ids, type and whether a local copy plays. -1 marks a number not known yet.
 */
package app.playback4

import android.util.Size

data class PlaybackInfo(
    val currentPosition: Long = -1L,
    val duration: Long = -1L,
    val bufferedPosition: Long = -1L,
    val playWhenReady: Boolean = false,
    val bitrate: Int = -1,
    val avgBitrate: Int = -1,
    val frameRate: Int = -1,
    val videoWidth: Int = -1,
    val videoHeight: Int = -1,
    val audioChannels: Int = -1,
    val audioSampleRate: Int = -1,
    val videoSize: Size? = null,
    val host: String? = null,
    val audioLang: String? = null,
    val audioDecoderName: String? = null,
    val isPrepared: Boolean = true,
    val mediaId: String? = null,
    val id: String? = null,
    val contentType: Int = -1,
    val position: Long = -1L,
    val hasLocalCopy: Boolean = false,
    val trackId: String? = null,
    val isPlaying: Boolean = false,
) {
    /** The position handed to the stop detector when playback stops or fails. */
    val savedPosition: Long get() = currentPosition
}
