package app.player3

/**
 * Why playback stopped; Error is the reason that carries the exception behind the stop.
 */
abstract class StopReason {
    /** Not stopped for any reason yet (the state before the first playback). */
    object None : StopReason()

    /** The track played to its end. */
    object Completed : StopReason()
}
