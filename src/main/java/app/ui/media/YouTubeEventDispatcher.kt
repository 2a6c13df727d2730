/*
 * Dispatches YouTube player events to one of three behaviours chosen by kind, casting target to
 * the type that behaviour expects. Kind 0 pauses a playing video when the session allows neither
 * playback nor an open gate. Kind 1 marks a view's player ready, hands the player to the callbacks
 * queued before readiness and then unregisters itself. Kind 2 mirrors player state, position and
 * duration into a PlaybackEntry and reports starts, resolved durations and errors to its callback.
 * A PLAYING state sets pendingPlay, and the next duration report that arrives while the state is
 * still PLAYING clears it, so onDurationResolved fires once per start.
 */
package app.ui.media

import app.dispatch8.PlaybackEntry
import app.dispatch8.PlaybackError
import app.dispatch8.PlaybackErrorEvent
import app.error.ErrorInfo
import app.logging.Logger3
import app.youtube.listeners.AbstractPlayerListener
import app.task2.PlaybackControllerCallback
import app.task2.PlaybackState2
import app.youtube.player.PlayerError

class YouTubeEventDispatcher(
  @JvmField val target: Any,
  @JvmField val kind: Int,
) : AbstractPlayerListener() {
  /**
   * With kind 1 the listener removes itself after the first ready event, so this branch runs at
   * most once per player it is registered on.
   */
  override fun onReady(youTubePlayer: PlaybackControllerCallback) {
    when (kind) {
      1 -> {
        val playerView = target as AudioClickLambda
        playerView.isYouTubePlayerReady = true
        val callbacks = playerView.pendingCallbacks
        val iterator = callbacks.iterator()
        // Each callback queued before readiness gets the ready player, then the queue is cleared.
        while (iterator.hasNext()) {
          (iterator.next() as (PlaybackControllerCallback) -> Any?).invoke(youTubePlayer)
        }
        callbacks.clear()
        (youTubePlayer as WebViewYouTubePlayer).listeners.remove(this)
      }
      2 -> {
        super.onReady(youTubePlayer)
        val activeEntry = target as PlaybackEntry
        // The player is stored on the entry before cueing, so later code on the entry can reach
        // it; cueing passes the saved currentSecond so a recreated player resumes where the last
        // one stopped.
        activeEntry.youTubePlayer = youTubePlayer
        (youTubePlayer as WebViewYouTubePlayer).cueVideoById(activeEntry.currentSecond, activeEntry.videoId)
      }
      else -> super.onReady(youTubePlayer)
    }
  }

  override fun onStateChange(youTubePlayer: PlaybackControllerCallback, state: PlaybackState2) {
    when (kind) {
      0 -> {
        if (state == PlaybackState2.PLAYING) {
          val session = target as AudioClickLambda
          // Pausing needs both conditions: if either canPlay is true or the gate is open, playback
          // continues.
          if (!session.canPlay && !session.playbackGate.isOpen) {
            val player = youTubePlayer as WebViewYouTubePlayer
            player.invokeFunction(player.handler, "pauseVideo")
          }
        }
      }
      2 -> {
        val activeEntry = target as PlaybackEntry
        super.onStateChange(youTubePlayer, state)
        when (state) {
          PlaybackState2.PLAYING -> {
            activeEntry.pendingPlay = true
            activeEntry.callback.onPlaybackStarted(activeEntry.videoId, activeEntry.duration)
          }
          else -> Unit
        }
        // Recorded for every state, after the PLAYING callback, so onVideoDuration and onError
        // read the most recent state.
        activeEntry.lastPlayerState = state
      }
      else -> super.onStateChange(youTubePlayer, state)
    }
  }

  override fun onCurrentSecond(youTubePlayer: PlaybackControllerCallback, second: Float) {
    when (kind) {
      2 -> {
        super.onCurrentSecond(youTubePlayer, second)
        val activeEntry = target as PlaybackEntry
        activeEntry.currentSecond = second
      }
      else -> super.onCurrentSecond(youTubePlayer, second)
    }
  }

  override fun onVideoDuration(youTubePlayer: PlaybackControllerCallback, duration: Float) {
    when (kind) {
      2 -> {
        super.onVideoDuration(youTubePlayer, duration)
        val activeEntry = target as PlaybackEntry
        activeEntry.duration = duration
        // Example: PLAYING sets pendingPlay; a duration of 212.0 then fires onDurationResolved
        // once and clears the flag, and later duration reports do nothing. If the state left
        // PLAYING first, the flag stays set until a later duration arrives during PLAYING.
        if (activeEntry.pendingPlay && activeEntry.lastPlayerState == PlaybackState2.PLAYING) {
          activeEntry.pendingPlay = false
          activeEntry.callback.onDurationResolved(activeEntry.videoId, duration)
        }
      }
      else -> super.onVideoDuration(youTubePlayer, duration)
    }
  }

  override fun onError(
    youTubePlayer: PlaybackControllerCallback,
    error: PlayerError,
  ) {
    when (kind) {
      2 -> {
        super.onError(youTubePlayer, error)
        val activeEntry = target as PlaybackEntry
        val playbackError =
          PlaybackError(
            tag = activeEntry,
            error = error,
            errorInfo = ErrorInfo(contentId = activeEntry.videoId),
          )
        Logger3.instance.d(
          "YouTube playback error: videoId=%s playerError=%s lastPlayerState=%s loggableCode=%s",
          activeEntry.videoId,
          error.name,
          activeEntry.lastPlayerState.name,
          playbackError.loggableCode(),
        )
        // The state flow gets the error first, then the optional failure hook, then the callback.
        activeEntry.stateFlow.updateState(null, PlaybackErrorEvent(playbackError))
        activeEntry.onFailure?.invoke()
        activeEntry.callback.onPlaybackError(playbackError)
      }
      else -> super.onError(youTubePlayer, error)
    }
  }
}
