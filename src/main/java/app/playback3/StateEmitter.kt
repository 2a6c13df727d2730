/*
 * Writes collected values into a PlayerSessionHolder. Variant 0 stores them as the loading flag,
 * and any other variant stores them as the playback status after adjusting the active flag.
 */
package app.playback3

import ni1.j_2
import app.player3.Error
import app.player3.IdleStatus
import app.player3.PausedStatus
import app.player3.PlaybackStatus
import app.player3.PlayingStatus
import app.player3.Stopped

class StateEmitter(val holder: PlayerSessionHolder, val variant: Int) : j_2<Any?> {
  override suspend fun emit(value: Any?) {
    when (variant) {
      0 -> {
        var casted = value as Boolean
        holder.loading.updateState(null, casted)
      }
      else -> {
        var casted = value as PlaybackStatus
        synchronized(holder) {
          // Idle, playing and paused reactivate the holder. A Stopped with an Error reason
          // deactivates it unless it equals the recorded lastEvent. Other statuses leave the flag
          // unchanged.
          if (casted != IdleStatus && casted != PlayingStatus && casted != PausedStatus) {
            if (casted is Stopped && casted.reason is Error && casted != holder.lastEvent) {
              holder.active = false
            }
          } else {
            holder.active = true
            holder.lastEvent = null
          }
        }
        holder.playbackState.emitValue(casted)
      }
    }
  }
}
