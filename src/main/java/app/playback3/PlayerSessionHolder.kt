/*
 * Holds one player session's shared state: writable flows for position, playback status, loading
 * and session info, most exposed read-only through a StateHolder, plus a scope on the main
 * dispatcher. StateEmitter and tryAcquire both change active and lastEvent while holding this
 * object's lock.
 */
package app.playback3

import async.CoroutineJob
import async.CoroutineLauncher
import flows.ChannelFactory
import flows.MutableFlowState
import flows.StateHolder
import ki1.x_2
import app.io.ViewModelScope
import status.ArticleFragment
import status.PlaybackPosition
import app.player3.PlaybackStatus
import status.SessionInfo
import app.player3.Stopped

class PlayerSessionHolder(
  val immediateDispatcher: x_2,
  mainDispatcher: x_2,
) {
  var job: CoroutineJob? = null

  var lastEvent: Stopped? = null

  val scope: ViewModelScope = CoroutineLauncher.createScope(CoroutineLauncher.newJob() + mainDispatcher)

  @Volatile
  var active: Boolean = true

  val positionState: MutableFlowState<PlaybackPosition> = ChannelFactory.create(PlaybackPosition(0L, 0L))

  val position: StateHolder<PlaybackPosition> = StateHolder(positionState)

  val playbackState: MutableFlowState<PlaybackStatus> = ChannelFactory.create(Stopped(ArticleFragment.NONE))

  val playbackStateFlow: StateHolder<PlaybackStatus> = StateHolder(playbackState)

  val loading: MutableFlowState<Boolean> = ChannelFactory.create(false)

  val sessionState: MutableFlowState<SessionInfo?> = ChannelFactory.create(null)

  val sessionFlow: StateHolder<SessionInfo?> = StateHolder(sessionState)

  /**
   * Returns true only on the switch from inactive to active, so of several racing callers just the
   * first succeeds. It records the current status as lastEvent when that status is a Stopped.
   */
  @Synchronized
  fun tryAcquire(): Boolean {
    if (!active) {
      active = true
      val value = playbackState.value
      lastEvent = value as? Stopped
      return true
    }
    return false
  }
}
