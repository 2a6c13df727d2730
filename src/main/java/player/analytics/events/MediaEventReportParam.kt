/*
 * Carries the event, track, player type, progress and optional chapter title that
 * MediaEventReporter turns into a tracking event.
 */
package player.analytics.events

import audio.model.AudioTrack

internal data class MediaEventReportParam(
    val event: ArticleCardTitles,
    val track: AudioTrack,
    val playerType: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
    val chapterTitle: String?,
)
