/*
 * Builds PlayerAnalyticsParams from the current player state and launches caller-supplied blocks
 * with them on the ViewModelScope. Some PlayerStateSupplier values expose a player, which gives
 * the current media and the analytics provider. Others are invoked to read one value, such as
 * speed, progress or session id, and cast to the expected type. Report methods first resolve the
 * current media and return without reporting when there is none. They then build params through
 * buildEvent and launch a ReportEventLambda or TaskContinuation. The mutable fields are shared
 * state: MediaCompleteLambda and PlayerStartLambda read and write progressRatio, inProgress and
 * mediaCompleted.
 */
package app.playback2

import app.playback5.MediaEventTracker
import app.io.ViewModelScope
import events.CueFound
import app.playback.PlaybackAttribution
import app.playback.PlayerAnalyticsParams
import app.playback.WatchThresholds
import kotlinx.coroutines.launch
import media.MediaSourceItem
import state.PlaybackPosition
import app.home.tasks.TaskContinuation

class AnalyticsTracker(
    val analyticProviderBridge: PlayerStateSupplier,
    val scope: ViewModelScope,
    val activeTrack: PlayerStateSupplier,
    val playbackProgress: PlayerStateSupplier,
    val playbackSpeed: PlayerStateSupplier,
    val isVideoModeSelected: PlayerStateSupplier,
    val convivaSessionId: PlayerStateSupplier,
    val playedDurationMs: PlayerStateSupplier,
) {
    /**
     * Written by PlayerStartLambda as the start position divided by duration;
     * reportPlayStateChange picks a different block depending on whether it is above zero.
     */
    var progressRatio: Double = 0.0
    /**
     * Set by MediaCompleteLambda to its completeRequested flag; while it is true,
     * MediaCompleteLambda skips the cue action and the media_complete report.
     */
    var inProgress: Boolean = false
    /**
     * Set to true by MediaCompleteLambda after it sends media_complete, and further media_complete
     * reports are suppressed while it stays true.
     */
    var mediaCompleted: Boolean = false
    var reportingEnabled: Boolean = false
    var eventCount: Int = 0
    /**
     * Keeps insertion order; reportPlayStateChange adds the first code of a WatchThresholds
     * result, and a repeated code is ignored.
     */
    val seenCodes: LinkedHashSet<Int> = LinkedHashSet()
    var playType: String = "manual"
    var interactionSource: String = ""

    /**
     * Default arguments are evaluated on each call, so an omitted progressRatio or
     * convivaSessionId reads its supplier at call time. Speed and video mode are always read live,
     * and the speed supplier must return a Number or the cast throws.
     */
    fun buildEvent(
        track: MediaSourceItem,
        interactionSource: String,
        playType: String,
        progressRatio: Double = getPlayedFraction(),
        isPausedBySleepTimer: Boolean = false,
        convivaSessionId: String? = this.convivaSessionId.invoke() as String?,
        playedDurationMs: Long? = null,
    ): PlayerAnalyticsParams {
        val speed = (this.playbackSpeed.invoke() as Number).toFloat()
        val videoMode = this.isVideoModeSelected.invoke() as Boolean?
        return PlayerAnalyticsParams(
            track = track,
            playback = PlaybackAttribution(
                interactionSource = interactionSource,
                playType = playType,
                playbackSpeed = speed,
                progressRatio = progressRatio,
            ),
            isPausedBySleepTimer = isPausedBySleepTimer,
            isVideoMode = videoMode,
            convivaSessionId = convivaSessionId,
            playedDurationMs = playedDurationMs,
        )
    }

    /**
     * Snapshots the track, session id and played duration together, so a later reportTrackEvent
     * sends those values even if the player has moved on. Returns null when no media is loaded.
     */
    fun buildTrackInfo(): CapturedTrack? {
        val track = activeTrack.player.currentMedia
        return if (track != null) {
            CapturedTrack(
                track = track,
                convivaSessionId = this.convivaSessionId.invoke() as String?,
                playedDurationMs = this.playedDurationMs.invoke() as Long?,
            )
        } else {
            null
        }
    }

    /**
     * Reports a CapturedTrack with its stored session id and duration instead of live values, with
     * playType fixed to manual.
     */
    fun reportTrackEvent(
        capturedTrack: CapturedTrack,
        interactionSource: String,
        progressRatio: Double,
        block: Function3<*, *, *, *>,
    ) {
        val params = buildEvent(
            track = capturedTrack.track,
            interactionSource = interactionSource,
            playType = "manual",
            progressRatio = progressRatio,
            isPausedBySleepTimer = false,
            convivaSessionId = capturedTrack.convivaSessionId,
            playedDurationMs = capturedTrack.playedDurationMs,
        )
        // The last argument differs per method: 0 here, 1 in reportPlaybackEvent and 2 in
        // reportSimpleEvent.
        val task = ReportEventLambda(block, this, params, 0)
        // launch returns at once, so the caller does not wait for the report to run.
        scope.launch { task.invoke() }
    }

    fun reportPlaybackEvent(
        interactionSource: String,
        playType: String,
        progressRatio: Double,
        block: Function3<*, *, *, *>,
    ) {
        val track = activeTrack.player.currentMedia ?: return
        val params = buildEvent(
            track = track,
            interactionSource = interactionSource,
            playType = playType,
            progressRatio = progressRatio,
        )
        val task = ReportEventLambda(block, this, params, 1)
        scope.launch { task.invoke() }
    }

    fun reportSimpleEvent(
        interactionSource: String,
        block: Function3<*, *, *, *>,
    ) {
        val track = activeTrack.player.currentMedia ?: return
        val params = buildEvent(
            track = track,
            interactionSource = interactionSource,
            playType = "manual",
        )
        val task = ReportEventLambda(block, this, params, 2)
        scope.launch { task.invoke() }
    }

    fun getAnalyticsProvider(): MediaEventTracker {
        return analyticProviderBridge.player.analyticProvider
    }

    /**
     * Example: 30000 ms of progress over a 120000 ms duration gives 0.25. A zero or negative
     * duration returns 0.0 before the division.
     */
    fun getPlayedFraction(): Double {
        val status = playbackProgress.invoke() as PlaybackPosition
        val duration = status.durationMs
        if (duration <= 0L) return 0.0
        return status.progressMs.toDouble() / duration
    }

    /**
     * Registers the track with the provider, then launches a TaskContinuation carrying block
     * UpdateSyncFlagsContinuation(3, 7) and the built params.
     */
    fun reportInteraction(interactionSource: String, playType: String, isPausedBySleepTimer: Boolean) {
        val controller = activeTrack.player
        val track = controller.currentMedia
        if (track != null) {
            registerTrack(track)
            val block = UpdateSyncFlagsContinuation(3, 7)
            // currentMedia is read again after registerTrack; if it has become null, nothing is
            // launched.
            val currentTrack = controller.currentMedia ?: return
            val params = buildEvent(
                track = currentTrack,
                interactionSource = interactionSource,
                playType = playType,
                isPausedBySleepTimer = isPausedBySleepTimer,
            )
            val continuation = TaskContinuation(block, this, params, 1)
            scope.launch { continuation.invoke() }
        }
    }

    /**
     * Stores playType and interactionSource, then asks the provider for options on the current
     * media. The result type and progressRatio choose one of four blocks, with second arguments 8,
     * 9, 10 or 11, for reportPlaybackEvent.
     */
    fun reportPlayStateChange(interactionSource: String, playType: String) {
        var code: Int?
        this.playType = playType
        this.interactionSource = interactionSource
        val current = activeTrack.player.currentMedia
        if (current != null) {
            val result = getAnalyticsProvider().buildPositiveOptions(current)
            val isCueFound = result is CueFound
            // Example: a CueFound result with progressRatio 0.25 uses block 8 and returns; with
            // 0.0 it uses block 9.
            if (isCueFound) {
                if (progressRatio > 0.0) {
                    val block = UpdateSyncFlagsContinuation(3, 8)
                    reportPlaybackEvent(interactionSource, playType, getPlayedFraction(), block)
                    return
                }
                val block = UpdateSyncFlagsContinuation(3, 9)
                reportPlaybackEvent(interactionSource, playType, getPlayedFraction(), block)
                // The same result is cast to WatchThresholds; only when that succeeds and codes is
                // non-empty is its first code added to seenCodes.
                val stopCue = result as? WatchThresholds
                code = if (stopCue != null) {
                    stopCue.codes.firstOrNull()
                } else {
                    null
                }
                if (code != null) {
                    seenCodes.add(code)
                    return
                }
                return
            }
            if (result is WatchThresholds) {
                if (progressRatio > 0.0) {
                    val block = UpdateSyncFlagsContinuation(3, 10)
                    reportPlaybackEvent(interactionSource, playType, getPlayedFraction(), block)
                    return
                }
                val block = UpdateSyncFlagsContinuation(3, 11)
                reportPlaybackEvent(interactionSource, playType, getPlayedFraction(), block)
                return
            }
            // Reached only when the result is neither CueFound nor WatchThresholds.
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The started path needs current media, registers it and uses block 15; the stopped path uses
     * block 16, and reportPlaybackEvent itself returns when no media is loaded.
     */
    fun reportStartStop(interactionSource: String, isStarted: Boolean) {
        if (isStarted) {
            val block = UpdateSyncFlagsContinuation(3, 15)
            val playbackAttribution = activeTrack.player.currentMedia ?: return
            registerTrack(playbackAttribution)
            reportPlaybackEvent(interactionSource, "manual", getPlayedFraction(), block)
            return
        }
        val block = UpdateSyncFlagsContinuation(3, 16)
        reportPlaybackEvent(interactionSource, "manual", getPlayedFraction(), block)
    }

    /**
     * Calls buildPositiveOptions only for its effect on the provider and discards the result;
     * always returns false.
     */
    fun registerTrack(track: MediaSourceItem): Boolean {
        getAnalyticsProvider().buildPositiveOptions(track)
        return false
    }
}
