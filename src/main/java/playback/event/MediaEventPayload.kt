/*
 * One media analytics event as the player's reporters (playback.analytics.MediaCloseReporter) hand
 * it to the tracking use case: its name, the track it is about, whether video mode was on, what
 * triggered it, how much was played and at what speed, the queue's rate mode, the player and, for a
 * close, how long the track was actually played.
 */
package playback.event

import model.ShowDataWrapper

data class MediaEventPayload(
    val eventName: String,
    val show: ShowDataWrapper,
    val isAudioPlaying: Boolean,
    val trigger: String,
    val playProgress: Double,
    val playSpeed: Float,
    val rateMode: String,
    val playerType: String,
    val playedDurationMs: Long? = null,
)
