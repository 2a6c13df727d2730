/*
 * What an inline autoplay player (app.playback2.PlayerController) reports as its playback moves:
 * AutoplayController detaches its UI when the player plays or pauses another item than its own.
 */
package app.playback2.event

sealed interface PlaybackEvent

object IdleEvent : PlaybackEvent

object BufferingEvent : PlaybackEvent

object EndedEvent : PlaybackEvent

object ErrorEvent : PlaybackEvent

object PlayingEvent : PlaybackEvent

object PausedEvent : PlaybackEvent
