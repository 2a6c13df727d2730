/*
 * The audio controller's analytics calls, as events of the analytics repository: an error shown,
 * a track started, and the position of the playing track.
 */
package app.audio.player

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsRepository
import app.error.DisplayError

private class PlaybackAnalyticsEvent(
    override val eventName: String,
    override val properties: Map<String, Any?>,
) : AnalyticsEvent

fun AnalyticsRepository.trackError(error: DisplayError) =
    trackEvent(PlaybackAnalyticsEvent("error", mapOf("error_code" to error.formatCode())))

fun AnalyticsRepository.trackPlaybackStarted(mediaId: String?, position: Long, duration: Long) =
    trackEvent(PlaybackAnalyticsEvent("audio_play", mapOf("media_id" to mediaId, "position" to position, "duration" to duration)))

fun AnalyticsRepository.updateProgress(position: Long, duration: Long) =
    propagateAttributes(mapOf("audio_position" to position, "audio_duration" to duration))
