/*
 * Hands out a new ConvivaSession per call, all sharing one ContentSourceMap, and starts the
 * Conviva SDK with the configured customer key at most once per factory instance.
 */
package app.analytics.session

import android.content.Context
import app.logging4.SubscriberRegistry
import app.playback5.ConvivaMetadataBuilder
import app.player.config.PlayerConfig
import com.conviva.sdk.ConvivaAnalytics
import player.analytics.cache.ContentSourceMap

/**
 * Creates a [ConvivaSession] per call and initializes the Conviva SDK once.
 */
class ConvivaSessionFactory(
  private val appContext: Context,
  private val sessionIds: ContentSourceMap,
) : AnalyticsSessionFactory {

  private var initialized = false
  private val lock = Any()

  override fun createSession(mediaAnalyticMetadataFactory: ConvivaMetadataBuilder): AnalyticsSession =
    ConvivaSession(appContext, sessionIds)

  override fun initialize(playerConfig: PlayerConfig) {
    // Without Conviva settings nothing happens and initialized stays false, so a later call that
    // has settings still runs init.
    val settings = playerConfig.convivaConfig?.settings ?: return
    synchronized(lock) {
      if (!initialized) {
        SubscriberRegistry.logger.debug("Initializing Conviva SDK")
        ConvivaAnalytics.init(appContext, settings.customerKey)
        initialized = true
      }
    }
  }
}
