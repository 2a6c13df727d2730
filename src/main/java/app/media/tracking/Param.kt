package app.media.tracking

import app.media.source.MediaSourceItem

/**
 * The parameter data class representing a media playback event.
 * @property eventName The name of the player event
 * @property track The media source item being played
 * @property isVideoModeSelected Whether video mode is selected
 * @property playType The type of play
 * @property progress The playback progress
 * @property playSpeed The playback speed multiplier
 * @property queueType The queue type
 * @property eventDetail The event detail
 * @property playerType The player type
 * @property chapterTitle The chapter title
 * @property convivaSessionId The Conviva session identifier
 * @property playedDurationMs The played duration in ms
 */
data class Param(
    val eventName: String,
    val track: MediaSourceItem,
    val isVideoModeSelected: Boolean,
    val playType: String,
    val progress: Double,
    val playSpeed: Float,
    val queueType: String,
    val eventDetail: String? = null,
    val playerType: String,
    val chapterTitle: String? = null,
    val convivaSessionId: String? = null,
    val playedDurationMs: Long? = null,
    )
