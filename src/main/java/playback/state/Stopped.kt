/*
 * Playback state that records the reason playback stopped.
 */
package playback.state

import app.player3.StopReason

data class Stopped(val reason: StopReason) : PlaybackState
