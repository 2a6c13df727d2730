/*
 * Measures how long one ExoPlayer actually plays by attaching a PlaybackProgressListener and
 * adding its closed intervals to the one still running. When the metadata carries a c3.cm.id
 * string, an ArticleSelections entry is registered in the shared PlayedDurationsStore under that
 * id, so the time can be looked up by content id. lock is public because the listener synchronizes
 * on it too. endSession detaches the listener and removes the entry. Event and error reports do
 * nothing.
 */
package app.analytics.session

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.logging4.SubscriberRegistry
import player.analytics.cache.PlayedDurationsStore

/**
 * Reads play time from the player.
 *
 * Synchronized on [lock].
 */
class ExoAnalyticsSession(
  private val playedDurations: PlayedDurationsStore,
  private val elapsedRealtimeMs: () -> Long = ElapsedRealtimeClock.elapsedRealtimeClock,
) : AnalyticsSession {

  val lock = Any()

  private var player: ExoPlayer? = null
  private var listener: PlaybackProgressListener? = null
  private var contentId: String? = null
  private var source: ArticleSelections? = null

  override fun startSession(
    loggingEnabled: Boolean,
    playerObj: Player,
    analyticMetadata: Map<String, Any>,
  ) {
    if (playerObj !is ExoPlayer) {
      SubscriberRegistry.logger.warn("playerObj must be an ExoPlayer.")
      return
    }

    synchronized(lock) {
      val now = elapsedRealtimeMs()
      // If the player is already playing, timing starts now; otherwise it waits for the first
      // onIsPlayingChanged.
      val l = PlaybackProgressListener(this, if (playerObj.isPlaying) now else null)
      playerObj.addAnalyticsListener(l)
      player = playerObj
      listener = l

      val id = analyticMetadata["c3.cm.id"] as? String
      if (id != null) {
        val src = ArticleSelections(this, l)
        contentId = id
        source = src
        synchronized(playedDurations.lock) { playedDurations.durations[id] = src }
      }
    }
  }

  fun computePlayedMs(progressListener: PlaybackProgressListener): Long? {
    return synchronized(lock) {
      val activeListener = listener
      // A listener from an earlier session gets null rather than a stale total.
      if (progressListener !== activeListener) return@synchronized null

      val now = elapsedRealtimeMs()
      // Example: accumulatedMs 5000, started at 10000 and now 12500 gives 7500. A negative running
      // interval counts as 0.
      val elapsed = progressListener.startedAtMs?.let { started -> now - started }
        ?.takeIf { it >= 0L } ?: 0L
      progressListener.accumulatedMs + elapsed
    }
  }

  override fun getPlayedMs(): Long? = synchronized(lock) { listener?.let(::computePlayedMs) }

  override fun endSession() {
    synchronized(lock) {
      val l = listener
      val p = player
      if (l != null && p != null) p.removeAnalyticsListener(l)

      val id = contentId
      val src = source
      if (id != null && src != null) playedDurations.removeDuration(id, src)

      player = null
      listener = null
      contentId = null
      source = null
    }
  }

  override fun onDetach() {
    // No-op for Exo
  }

  override fun stop() {
    endSession()
  }

  override fun reportEvent(name: String, attributes: Map<String, Any>) {
    // No-op for Exo
  }

  override fun reportError(message: String) {
    // No-op for Exo
  }

  override fun reportFatalError(message: String) {
    // No-op for Exo
  }
}
