/*
 * A snapshot of player metrics for reporting: bitrates, frame rate, host, resolution, audio
 * language and decoder, and the last known position, duration, buffer and play-when-ready state.
 * As a data class, it is compared by value and changed through copy.
 */
package app.playback4

import android.util.Size

internal data class PlayerInfoHolder(
    val shouldReportCdnHost: Boolean,
    val videoBitrate: Int,
    val audioBitrate: Int,
    val avgVideoBitrate: Int,
    val avgAudioBitrate: Int,
    val peakBitrate: Int,
    val avgBitrate: Int,
    val frameRate: Int,
    val lastHostUrl: String?,
    val lastVideoResolution: Size?,
    val lastAudioLang: String?,
    val lastKnownPlaybackPosition: Long,
    val lastKnownPlaybackDuration: Long,
    val lastKnownBufferedPosition: Long,
    val lastKnownPlayWhenReadyState: Boolean,
    val lastAudioDecoderName: String?,
) {
    /**
     * Starting state, where -1 marks numbers not yet known, null marks a missing string or size,
     * and CDN host reporting starts switched on.
     */
    constructor() : this(
        shouldReportCdnHost = true,
        videoBitrate = -1,
        audioBitrate = -1,
        avgVideoBitrate = -1,
        avgAudioBitrate = -1,
        peakBitrate = -1,
        avgBitrate = -1,
        frameRate = -1,
        lastHostUrl = null,
        lastVideoResolution = null,
        lastAudioLang = null,
        lastKnownPlaybackPosition = -1L,
        lastKnownPlaybackDuration = -1L,
        lastKnownBufferedPosition = -1L,
        lastKnownPlayWhenReadyState = false,
        lastAudioDecoderName = null,
    )
}
