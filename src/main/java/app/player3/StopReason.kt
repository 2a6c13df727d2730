package app.player3

/**
 * Why playback stopped; Error is the reason that carries the exception behind the stop.
 */
abstract class StopReason
