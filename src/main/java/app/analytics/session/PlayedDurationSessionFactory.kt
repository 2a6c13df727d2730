/*
 * Builds a new ExoAnalyticsSession per call, all writing into the same PlayedDurationsStore; there
 * is no SDK, so initialize does nothing.
 */
package app.analytics.session

import app.playback5.ConvivaMetadataBuilder
import app.player.config.PlayerConfig
import player.analytics.cache.PlayedDurationsStore

/**
 * Creates [ExoAnalyticsSession]
 */
class PlayedDurationSessionFactory(
  private val playedDurations: PlayedDurationsStore,
) : AnalyticsSessionFactory {

  override fun createSession(mediaAnalyticMetadataFactory: ConvivaMetadataBuilder): AnalyticsSession =
    ExoAnalyticsSession(playedDurations)

  // No global SDK to initialize
  override fun initialize(playerConfig: PlayerConfig) = Unit
}
