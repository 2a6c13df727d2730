/*
 * Ties one player to a Conviva video analytics object for one session and forwards events and
 * errors to it. startSession builds the analytics object, reports the playback request and
 * attaches the player. When the metadata carries a c3.cm.id string, it also registers a
 * ConvivaSessionSource in the shared ContentSourceMap under that id. The report methods act only
 * while a session is attached. endSession unregisters the source, detaches the player, reports the
 * end and releases the SDK object. Every field is guarded by lock, and the shared map's own lock
 * is taken inside it.
 */
package app.analytics.session

import android.content.Context
import androidx.media3.common.Player
import app.logging4.SubscriberRegistry
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import player.analytics.cache.ContentSourceMap

/**
 * Reports playback of one player to Conviva Video Analytics.
 *
 * The session ID is cached as a field.
 */
class ConvivaSession(
  private val appContext: Context,
  private val sessionIds: ContentSourceMap,
) : AnalyticsSession {

  private val lock = Any()

  private var analytics: ConvivaVideoAnalytics? = null
  private var attached = false
  private var contentId: String? = null
  private var source: ConvivaSessionSource? = null
  private var cachedSessionId: String? = null

  override fun startSession(
    loggingEnabled: Boolean,
    playerObj: Player,
    analyticMetadata: Map<String, Any>,
  ) {
    if (playerObj !is Player) {
      SubscriberRegistry.logger.warn("playerObj must be a Player object.")
      return
    }

    // Stored before the early return, so a call with logging disabled leaves every report method
    // returning early.
    attached = loggingEnabled
    if (!loggingEnabled) return

    synchronized(lock) {
      val session = ConvivaAnalytics.buildVideoAnalytics(appContext).apply {
        reportPlaybackRequested(analyticMetadata)
        setPlayer(playerObj)
      }
      analytics = session

      // The callback ignores its argument and reads the id through sessionIdOf, which fills
      // cachedSessionId once the SDK has a usable id.
      session.getSessionIdAsync { sessionId -> sessionIdOf(session) }

      val id = analyticMetadata["c3.cm.id"] as? String
      if (id != null) {
        val src = ConvivaSessionSource(this, session)
        contentId = id
        source = src
        synchronized(sessionIds.lock) { sessionIds.sources[id] = src }
      }

      SubscriberRegistry.logger.debug("Conviva session attached to player")
    }
  }

  override fun reportEvent(name: String, attributes: Map<String, Any>) {
    val session = synchronized(lock) {
      analytics?.takeIf { attached }
    } ?: return

    val sanitized = HashMap<String, Any>(attributes.size).apply {
      attributes.forEach { (key, value) -> if (value != null) put(key, value) }
    }
    // An empty attribute map is sent through the overload that takes only the event name.
    if (sanitized.isEmpty()) session.reportPlaybackEvent(name) else session.reportPlaybackEvent(
      /* eventName = */ name,
      /* eventInfo = */ sanitized,
    )
  }

  override fun reportError(message: String) {
    val session = synchronized(lock) {
      analytics?.takeIf { attached }
    } ?: return

    // Non-fatal errors are sent with WARNING severity after the lock has been released.
    session.reportPlaybackError(message, ConvivaSdkConstants.ErrorSeverity.WARNING)
  }

  override fun reportFatalError(message: String) {
    synchronized(lock) {
      analytics?.takeIf { attached }?.let {
        it.reportPlaybackError(message, ConvivaSdkConstants.ErrorSeverity.FATAL)
      }
    }
  }

  override fun getSessionId(): String? {
    return synchronized(lock) {
      analytics?.run(::sessionIdOf)
    }
  }

  override fun endSession() {
    synchronized(lock) {
      val id = contentId
      val src = source
      if (id != null && src != null) {
        sessionIds.removeSource(id, src)
      }

      contentId = null
      source = null
      cachedSessionId = null

      analytics?.let {
        SubscriberRegistry.logger.debug("Ending Conviva session")
        it.setPlayer(null)
        it.reportPlaybackEnded()
        it.release()
      }
      // Clearing analytics makes later reports return early and getSessionId return null, even
      // though attached keeps its value.
      analytics = null
    }
  }

  override fun onDetach() {
    // No-op for Conviva
  }

  override fun stop() {
    endSession()
  }

  /**
   * Caches only for the current analytics object, so a late callback from a released or replaced
   * one returns null and leaves the cache alone. The lock is reentrant, so getSessionId can call
   * this while already holding it.
   */
  private fun sessionIdOf(viva: ConvivaVideoAnalytics): String? {
    synchronized(lock) {
      if (analytics === viva) {
        return cachedSessionId ?: run {
          // The values -2 and -1 count as no id and leave the cache empty, so the next call reads
          // the SDK again.
          val sid = viva.sessionId.takeIf { it != -2 && it != -1 }
          sid?.toString()?.also { cachedSessionId = it }
        }
      }
    }
    return null
  }
}
