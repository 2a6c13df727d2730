/*
 * Turns player state into analytics events. reportMediaEvent packs the track, the attribution
 * values, the mapped player type and the session data into a MediaEventParam and hands it to the
 * tracking use case. reportPlayableEvent and reportMediaResume are narrower entry points that
 * route through reportMediaEvent. buildPositiveOptions picks the engagement cue for a track: watch
 * thresholds for video and ArticleSelections otherwise.
 */
package app.playback5

import analytics4.AnalyticsRepository
import app.util4.CommonHelpers
import mediaevents.TrackMediaEventUseCase
import app.media.tracking.MediaEventParam
import app.media.util.MediaUtils
import playeranalytics.ArticleSelections
import app.playback.CueResult
import app.playback.PlayerAnalyticsParams
import app.playback.PlayerAnalyticsPolicy
import app.playback.WatchThresholds
import playeritem.MediaSourceItem

class MediaEventTracker(
    private val trackMediaEventUseCase: TrackMediaEventUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val policy: PlayerAnalyticsPolicy
) {

    suspend fun reportMediaEvent(
        params: PlayerAnalyticsParams,
        eventName: String,
        contentTitle: String? = null
    ) {
        val track = params.track
        val attribution = params.attribution
        // Items without an audio track produce no event at all.
        val mediaTrack = track.audioTrack ?: return
        val isVideoModeSelected = params.isVideoModeSelected
        val playType = attribution.playType
        val progressRatio = attribution.progressRatio
        val playSpeed = attribution.playSpeed
        val queueTypeWrapped = mediaTrack.queueTypeOrigin
        // Maps the interaction source to the reported player type; "full" is reported as "inline"
        val playerType = when (attribution.interactionSource) {
            "detail" -> "detail"
            "inline" -> "inline"
            "teaser" -> "teaser"
            "os" -> "os"
            "pip" -> "pip"
            "full" -> "inline"
            "fullscreen" -> "fullscreen"
            "compact" -> "compact"
            else -> null
        }

        // An interaction source not in the mapping leaves playerType null in the event. The queue
        // origin is passed through CommonHelpers.getModeLabel before being sent.
        val event = MediaEventParam(
            eventName = eventName,
            track = track,
            isVideoModeSelected = isVideoModeSelected,
            playType = playType,
            progress = progressRatio,
            playSpeed = playSpeed,
            queueTypeOrigin = CommonHelpers.getModeLabel(queueTypeWrapped),
            contentTitle = contentTitle,
            playerType = playerType,
            convivaSessionId = params.convivaSessionId,
            playedDurationMs = params.playedDurationMs
        )
        trackMediaEventUseCase.invoke(event)
    }

    suspend fun reportPlayableEvent(params: PlayerAnalyticsParams, eventName: String) {
        val mediaTrack = params.track.audioTrack
        // Only video content is reported here; audio and track-less items are silently skipped.
        if (mediaTrack == null || !MediaUtils.isVideoContent(mediaTrack)) return
        reportMediaEvent(params, eventName)
    }

    fun buildPositiveOptions(track: MediaSourceItem): CueResult {
        val mediaTrack = track.audioTrack
        val isVideoContent = mediaTrack != null && MediaUtils.isVideoContent(mediaTrack)
        return if (isVideoContent) {
            val thresholds = buildList {
                // Non-positive thresholds are dropped while order and duplicates are kept, so
                // policy seconds [0, 10, -5, 30] become [10, 30].
                for (second in policy.videoEngagementThresholdsSeconds) {
                    if (second > 0) {
                        add(second)
                    }
                }
            }
            WatchThresholds(thresholds = thresholds)
        } else ArticleSelections
    }

    suspend fun reportMediaResume(params: PlayerAnalyticsParams) {
        // The resume event carries no content title.
        reportMediaEvent(params, "media_resume")
    }
}
