/*
 * The sleep timer stops playback at the end of the current track.
 */
package app.sleeptimer

object EndOfTrackTimer : SleepTimerOption
