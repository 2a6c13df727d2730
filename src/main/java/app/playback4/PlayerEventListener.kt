/*
 * Keeps the snapshot held by the wrapped player up to date from analytics callbacks and emits an
 * event when a derived value changes. Each update replaces the whole snapshot with a copy, so
 * later code in the same method must re-read player.snapshot to see the change. -1 marks a value
 * as not yet known. Width readings are summed into avgBitrate, height readings are summed into
 * frameRate, and format bitrate is stored in bufferHealth. Completed loads fill avgBitrate and
 * frameRate only while they are still -1, whereas downstream format changes update them every
 * time. The CDN host is taken from the first load callback that arrives while reporting is still
 * enabled.
 */
package app.playback4

import analytics.AnalyticsEventTime
import analytics.PlaybackAnalyticsListener
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import app.dispatch27.PlaybackPosition
import app.mediasource.LoadEvent
import app.mediasource.MediaLoad
import app.playback6.AverageBitrateChangedEvent
import app.playback6.BufferHealthChangedEvent
import app.playback6.CdnHostInformation
import app.playback6.DroppedFramesEvent
import app.playback6.FrameRateChangedEvent
import app.playback6.PlaybackPositionChangedEvent
import java.io.IOException
import app.logging4.Logger2
import player.DefaultPlayer

internal class PlayerEventListener(
    private val player: PlayerListenerBase,
) : PlaybackAnalyticsListener {
    override fun onIsLoadingChanged(
        eventTime: AnalyticsEventTime,
        isLoading: Boolean,
    ) {
        // player may be null, and in that case the stored buffered position is kept unchanged.
        val controller: ExoPlayer? = this.player.player

        // The buffered position is re-read only once loading stops. The cast requires the
        // ExoPlayer to be a DefaultPlayer, otherwise it throws.
        if (!isLoading && controller != null) {
            this.player.snapshot =
                this.player.snapshot.copy(
                    lastKnownBufferedPosition = (controller as DefaultPlayer).bufferedPosition(),
                )
        }

        // Both positions must be known. This runs on every loading change, so when loading starts
        // the event repeats the last stored buffered position.
        if (this.player.snapshot.lastKnownBufferedPosition != -1L &&
            this.player.snapshot.lastKnownPlaybackPosition != -1L
        ) {
            val snapshot = this.player.snapshot

            this.player.emitEvent(
                PlaybackPositionChangedEvent(
                    position = snapshot.lastKnownPlaybackPosition,
                    bufferedPosition = snapshot.lastKnownBufferedPosition,
                ),
            )
        }
        Logger2.instance.log("MediaLoadStatus: loading media $isLoading [${this.player.snapshot.lastKnownBufferedPosition}]")
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsEventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        // Only the decoder name is kept, and no event is emitted for it.
        this.player.snapshot =
            this.player.snapshot.copy(
                lastAudioDecoderName = decoderName,
            )
    }
    override fun onDroppedVideoFrames(
        eventTime: AnalyticsEventTime,
        droppedFrames: Int,
        elapsedMs: Long,
    ) {
        // A report of zero dropped frames is not forwarded.
        if (droppedFrames > 0) {
            this.player.emitEvent(DroppedFramesEvent(droppedFrames))
        }
    }

    private fun updateWidth(mediaLoadData: MediaLoad) {
        // A null format, or a format with width -1, leaves the snapshot untouched.
        val width = mediaLoadData.format?.width ?: return
        if (width == -1) return

        // A default track sets the first part and zeroes the second. Audio sets only the second
        // part and video only the first. Any other track type changes neither part but still
        // reaches the sum check.
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_DEFAULT -> {
                this.player.snapshot =
                    this.player.snapshot.copy(
                        videoBitrate = width,
                        avgVideoBitrate = 0,
                    )
            }
            C.TRACK_TYPE_AUDIO -> {
                this.player.snapshot =
                    this.player.snapshot.copy(
                        avgVideoBitrate = width,
                    )
            }
            C.TRACK_TYPE_VIDEO -> {
                this.player.snapshot =
                    this.player.snapshot.copy(
                        videoBitrate = width,
                    )
            }
        }

        val snapshot = this.player.snapshot

        // For example, 1280 and 0 give 1280. The event fires only when both parts are known and the
        // sum differs from the stored value.
        val newAverageBitrate = snapshot.videoBitrate + snapshot.avgVideoBitrate
        if (snapshot.videoBitrate >= 0 && snapshot.avgVideoBitrate >= 0 &&
            newAverageBitrate != snapshot.avgBitrate
        ) {
            this.player.snapshot =
                snapshot.copy(
                    avgBitrate = newAverageBitrate,
                )
            this.player.emitEvent(AverageBitrateChangedEvent(this.player.snapshot.avgBitrate))
        }
    }

    /**
     * The stored duration is passed unchanged, so only the position moves on a discontinuity.
     */
    override fun onPositionDiscontinuity(
        eventTime: AnalyticsEventTime,
        oldPosition: PlaybackPosition,
        newPosition: PlaybackPosition,
        reason: Int,
    ) {
        this.player.updateProgress(
            newPosition.positionMs,
            this.player.snapshot.lastKnownPlaybackDuration,
        )
    }

    private fun updateHeight(mediaLoadData: MediaLoad) {
        // A null format, or a format with height -1, leaves the snapshot untouched.
        val height = mediaLoadData.format?.height ?: return
        if (height == -1) return

        // This mirrors updateWidth: a default track sets avgAudioBitrate and zeroes peakBitrate,
        // audio sets only peakBitrate, video sets only avgAudioBitrate, and other types change
        // neither.
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_DEFAULT -> {
                this.player.snapshot =
                    this.player.snapshot.copy(
                        avgAudioBitrate = height,
                        peakBitrate = 0,
                    )
            }
            C.TRACK_TYPE_AUDIO -> {
                this.player.snapshot =
                    this.player.snapshot.copy(
                        peakBitrate = height,
                    )
            }
            C.TRACK_TYPE_VIDEO -> {
                this.player.snapshot =
                    this.player.snapshot.copy(
                        avgAudioBitrate = height,
                    )
            }
        }

        val peak = this.player.snapshot.peakBitrate
        val average = this.player.snapshot.avgAudioBitrate

        // For example, a default track of height 720 gives 720 plus 0, which is 720. If frameRate
        // was -1, it becomes 720 and a FrameRateChangedEvent with 720 is emitted. If either part
        // is still negative, nothing is emitted.
        if (peak >= 0 && average >= 0) {
            val newFrameRate = peak + average

            if (newFrameRate != player.snapshot.frameRate) {
                val snapshot =
                    this.player.snapshot.copy(
                        frameRate = newFrameRate,
                    )
                this.player.snapshot = snapshot
                this.player.emitEvent(FrameRateChangedEvent(snapshot.frameRate))
            }
        }
    }

    private fun updateHost(loadEventInfo: LoadEvent) {
        // The flag is cleared even when the URI has no host, so a null host ends reporting without
        // emitting an event.
        if (this.player.snapshot.shouldReportCdnHost) {
            val host = loadEventInfo.uri.host
            // The CDN host is reported only once.
            this.player.snapshot =
                this.player.snapshot.copy(
                    shouldReportCdnHost = false,
                    lastHostUrl = host,
                )

            host?.let { this.player.emitEvent(CdnHostInformation(it)) }
        }
    }

    private fun updateBitrate(mediaLoadData: MediaLoad) {
        // A null format or a null bitrate ends the update early.
        val peak = mediaLoadData.format?.bitrate?.toInt() ?: return
        // Negative bitrates are ignored. For example, 2500000 stored and 2500000 received emits
        // nothing, but 3000000 replaces the stored value and emits an event.
        if (peak >= 0 && peak != this.player.snapshot.bufferHealth) {
            this.player.snapshot =
                this.player.snapshot.copy(
                    bufferHealth = peak,
                )
            this.player.emitEvent(BufferHealthChangedEvent(peak))
        }
    }

    /**
     * A load that has only started already supplies the host.
     */
    override fun onLoadStarted(
        eventTime: AnalyticsEventTime,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoad,
    ) = this.updateHost(loadEventInfo)

    override fun onLoadCompleted(
        eventTime: AnalyticsEventTime,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoad,
    ) {
        val format = mediaLoadData.format
        // Width and height are taken from a completed load only while their sums are still -1.
        // After that, only downstream format changes move them.
        if (this.player.snapshot.avgBitrate == -1 &&
            format != null &&
            format.width >= 0
        ) {
            this.updateWidth(mediaLoadData)
        }
        if (this.player.snapshot.frameRate == -1 &&
            format != null &&
            format.height >= 0
        ) {
            this.updateHeight(mediaLoadData)
        }
        // Bitrate is checked on every completed load. updateHost does nothing here if an earlier
        // start or error has already cleared the reporting flag.
        this.updateBitrate(mediaLoadData)
        this.updateHost(loadEventInfo)
    }

    /**
     * A failed load can still provide the one CDN host report.
     */
    override fun onLoadError(
        eventTime: AnalyticsEventTime,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoad,
        error: IOException,
        wasCanceled: Boolean,
    ) = this.updateHost(loadEventInfo)

    /**
     * Every downstream format change recomputes all three values without the -1 gate used in
     * onLoadCompleted.
     */
    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsEventTime,
        mediaLoadData: MediaLoad,
    ) {
        this.updateWidth(mediaLoadData)
        this.updateHeight(mediaLoadData)
        this.updateBitrate(mediaLoadData)
    }
}
