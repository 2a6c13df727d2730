/*
 * Playback state that records the reason playback stopped.
 */
package playback.state

import playback.reason.StopReason

data class Stopped(val reason: StopReason) : PlaybackState
