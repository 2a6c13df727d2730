/*
 * Translates each player status into the event the anomaly detector takes and forwards it: idle,
 * ready, buffering and playing collapse to one ready event, paused maps to a paused event, and
 * stopped gets a new stopped state.
 */
package app.state2

import app.playback4.AudioAnomalyDetector
import app.playback4.PausedEvent
import app.playback4.PlaybackReady
import app.playback4.StoppedState
import app.player3.BufferingStatus
import app.player3.IdleStatus
import app.player3.PausedStatus
import app.player3.PlaybackStatus
import app.player3.PlayingStatus
import app.player3.ReadyStatus
import app.player3.Stopped
import app.result.IllegalInitException

public class StateDispatcher(public val detector: AudioAnomalyDetector) {

    public fun handleState(state: PlaybackStatus) {
        // Any status outside these cases throws instead of reaching the detector.
        detector.onPlayerStateChanged(when (state) {
            IdleStatus, ReadyStatus, BufferingStatus, PlayingStatus -> PlaybackReady
            PausedStatus -> PausedEvent
            is Stopped -> StoppedState()
            else -> throw IllegalInitException(0)
        })
    }
}
