/*
 * Turns media3 analytics callbacks into changes to the controller's playbackInfo and events
 * emitted through it. Each change replaces playbackInfo with a modified copy, so every helper
 * reads the latest copy left by the one before. updateWidth and updateHeight store sums of two
 * fields in bitrate and avgBitrate. updateBitrate tracks frameRate, and updateHost reports a host
 * once per prepared state. Events go out only when a tracked value really changes.
 */
package app.playback4

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player.PositionInfo
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import app.audio.player.AverageBitrateChanged
import app.audio.player.BitrateChanged
import app.audio.player.DroppedFrames
import app.audio.player.FrameRateChanged
import app.audio.player.PlaybackHeadTime
import app.playback6.CdnHostInformation as PlaybackHostEvent
import app.logging.Logger
import java.io.IOException

/**
 * Analytics listener that updates player information such as current position, bitrate, frameRate,
 * buffered position etc
 */
class PlayerAnalyticsListener(
    val stateHolder: BasePlaybackController,
) : AnalyticsListener {
    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializationTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        // Only the decoder name is kept; the timing arguments are ignored.
        stateHolder.playbackInfo = stateHolder.playbackInfo.copy(audioDecoderName = decoderName)
    }

    override fun onDownstreamFormatChanged(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData,
    ) {
        // Each helper compares against the current playbackInfo, so a repeated format emits
        // nothing.
        updateWidth(mediaLoadData)
        updateHeight(mediaLoadData)
        updateBitrate(mediaLoadData)
    }

    override fun onDroppedVideoFrames(
        eventTime: EventTime,
        droppedFrames: Int,
        elapsedMs: Long,
    ) {
        // Reports of zero or fewer frames emit nothing.
        if (droppedFrames > 0) {
            stateHolder.emitEvent(DroppedFrames(droppedFrames))
        }
    }

    override fun onIsLoadingChanged(
        eventTime: EventTime,
        isLoading: Boolean,
    ) {
        // The player is read only when loading stops; while loading, the last stored buffered
        // position is used.
        if (!isLoading && stateHolder.player != null) {
            val bufferedPosition = stateHolder.player!!.getBufferedPosition()
            val newPositionInfo = stateHolder.playbackInfo.copy(bufferedPosition = bufferedPosition)
            stateHolder.playbackInfo = newPositionInfo
        }
        // Either position at -1 blocks the event. Otherwise it fires on every loading change, even
        // when nothing moved: current 5000 and buffered 12000 emit PlaybackHeadTime(5000, 12000).
        if (stateHolder.playbackInfo.bufferedPosition != -1L &&
            stateHolder.playbackInfo.currentPosition != -1L
        ) {
            stateHolder.emitEvent(
                PlaybackHeadTime(
                    stateHolder.playbackInfo.currentPosition,
                    stateHolder.playbackInfo.bufferedPosition,
                ),
            )
        }
        Logger.instance.log(
            "MediaLoadStatus: loading media " + isLoading +
                " [" + stateHolder.playbackInfo.bufferedPosition + "]",
        )
    }

    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        val format = mediaLoadData.trackFormat
        // This runs only while bitrate is still -1 and format.j is not negative. After that,
        // onDownstreamFormatChanged alone updates it.
        if (stateHolder.playbackInfo.bitrate == -1 && format != null && format.bitrate >= 0) {
            updateWidth(mediaLoadData)
        }
        // This uses the same gate for the i-based update, keyed on avgBitrate still being -1.
        if (stateHolder.playbackInfo.avgBitrate == -1 && format != null && format.averageBitrate >= 0) {
            updateHeight(mediaLoadData)
        }
        updateBitrate(mediaLoadData)
        updateHost(loadEventInfo)
    }

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        // A failed load still reports the host while playbackInfo is marked prepared.
        updateHost(loadEventInfo)
    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        updateHost(loadEventInfo)
    }

    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int,
    ) {
        stateHolder.updateProgress(newPosition.positionMs, stateHolder.playbackInfo.duration)
    }

    /**
     * Writes format.i to videoHeight or audioSampleRate by track type; a default track also zeroes
     * audioSampleRate. It then stores their sum as avgBitrate. Any other track type skips the
     * write but still reaches the sum check.
     */
    private fun updateHeight(mediaLoadData: MediaLoadData) {
        val format = mediaLoadData.trackFormat
        val height = format?.averageBitrate

        if (height != null && height != Format.NO_VALUE) {
            when (mediaLoadData.trackType) {
                C.TRACK_TYPE_VIDEO -> {
                    stateHolder.playbackInfo = stateHolder.playbackInfo.copy(videoHeight = height)
                }
                C.TRACK_TYPE_DEFAULT -> {
                    stateHolder.playbackInfo =
                        stateHolder.playbackInfo.copy(
                            videoHeight = height,
                            audioSampleRate = 0,
                        )
                }
                C.TRACK_TYPE_AUDIO -> {
                    stateHolder.playbackInfo = stateHolder.playbackInfo.copy(audioSampleRate = height)
                }
            }
            // Example: videoHeight 720 and audioSampleRate 0 give 720, which replaces avgBitrate
            // -1 and emits AverageBitrateChanged(720). A negative part blocks the update.
            val avgBitrate = stateHolder.playbackInfo.videoHeight + stateHolder.playbackInfo.audioSampleRate
            if (stateHolder.playbackInfo.videoHeight >= 0 &&
                stateHolder.playbackInfo.audioSampleRate >= 0 &&
                avgBitrate != stateHolder.playbackInfo.avgBitrate
            ) {
                stateHolder.playbackInfo = stateHolder.playbackInfo.copy(avgBitrate = avgBitrate)
                stateHolder.emitEvent(AverageBitrateChanged(stateHolder.playbackInfo.avgBitrate))
            }
        }
    }

    /**
     * Does the same as updateHeight with format.j, videoWidth and audioChannels, summed into
     * bitrate. Here the sum is stored even when a part is negative.
     */
    private fun updateWidth(mediaLoadData: MediaLoadData) {
        val format = mediaLoadData.trackFormat
        val width = format?.bitrate
        if (width != null && width != Format.NO_VALUE) {
            when (mediaLoadData.trackType) {
                C.TRACK_TYPE_VIDEO -> {
                    stateHolder.playbackInfo = stateHolder.playbackInfo.copy(videoWidth = width)
                }
                C.TRACK_TYPE_DEFAULT -> {
                    stateHolder.playbackInfo =
                        stateHolder.playbackInfo.copy(
                            audioChannels = 0,
                            videoWidth = width,
                        )
                }
                C.TRACK_TYPE_AUDIO -> {
                    stateHolder.playbackInfo = stateHolder.playbackInfo.copy(audioChannels = width)
                }
            }

            // Example: videoWidth 1280 plus audioChannels 0 gives 1280, which replaces a bitrate
            // of -1 and emits BitrateChanged(1280).
            val bitrate = stateHolder.playbackInfo.videoWidth + stateHolder.playbackInfo.audioChannels
            if (bitrate != stateHolder.playbackInfo.bitrate) {
                stateHolder.playbackInfo = stateHolder.playbackInfo.copy(bitrate = bitrate)
                stateHolder.emitEvent(BitrateChanged(stateHolder.playbackInfo.bitrate))
            }
        }
    }

    /**
     * Clearing isPrepared means later loads are ignored until it is set again elsewhere. A URI
     * without a host still clears the flag but emits nothing.
     */
    private fun updateHost(loadEventInfo: LoadEventInfo) {
        if (stateHolder.playbackInfo.isPrepared) {
            val host = loadEventInfo.uri.host
            stateHolder.playbackInfo = stateHolder.playbackInfo.copy(isPrepared = false, host = host)
            host?.let { stateHolder.emitEvent(PlaybackHostEvent(host)) }
        }
    }

    private fun updateBitrate(mediaLoadData: MediaLoadData) {
        val format = mediaLoadData.trackFormat
        // toInt() drops any fraction, so 29.97 would become 29; a null or negative result leaves
        // frameRate alone.
        val frameRate = format?.frameRate?.toInt()
        if (frameRate != null && frameRate >= 0) {
            val info = stateHolder.playbackInfo
            if (info.frameRate != frameRate) {
                stateHolder.playbackInfo =
                    info.copy(frameRate = frameRate)
                stateHolder.emitEvent(FrameRateChanged(frameRate))
            }
        }
    }
}
