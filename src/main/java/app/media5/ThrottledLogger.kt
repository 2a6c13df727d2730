/*
 * Throttles download logging per content id. throttle returns this logger when logging is allowed
 * and a separate cached instance otherwise, and logError and logWarning write only when the switch
 * is on. release forgets an id, so its next throttle call logs.
 */
package app.media5

import app.logger.Logger3
import app.remoteconfig2.RemoteConfigSource
import callbacks.ContactParser

class ThrottledLogger(
  private val configRepository: RemoteConfigSource,
  private val logsThrottleHelper: ContactParser,
) : ArticleCardFlyTitleKt {
  private val cache = EpisodeToolbarComposables()

  /**
   * Read once, on first use, and reused afterwards.
   */
  private val isEnabled: Lazy<Boolean> = lazy(SwitchThunk(this, 23))

  override fun throttle(contentId: Long): ArticleCardFlyTitleKt {
    if (isEnabled.value) {
      // With a window of 60000 ms and a last log at 0, a call at 30000 gives false and keeps the
      // old time. An id never seen before gives true.
      val shouldLog =
        logsThrottleHelper.timestamps[contentId]
          ?.let { System.currentTimeMillis() - it > logsThrottleHelper.window.value }
          ?: true

      if (shouldLog) {
        logsThrottleHelper.timestamps[contentId] = System.currentTimeMillis()
      }

      return if (shouldLog) this else cache
    }

    return cache
  }

  override fun logError(exception: Exception, message: String) {
    if (isEnabled.value) {
      val instance = Logger3.instance
      instance.setTag("DL")
      instance.error(exception, message)
    }
  }

  override fun logWarning(exception: Exception, message: String) {
    if (isEnabled.value) {
      val instance = Logger3.instance
      instance.setTag("DL")
      instance.warn(exception, message)
    }
  }

  override fun release(contentId: Long) {
    logsThrottleHelper.timestamps.remove(contentId)
  }
}
