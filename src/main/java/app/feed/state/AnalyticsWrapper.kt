/*
 * Exposes an AnalyticsRepository property; ArticleUseCases keeps instances in its ttsAudioUpdates
 * slot.
 */
package app.feed.state

import app.analytics.repository.AnalyticsRepository

class AnalyticsWrapper(
    val analyticsRepository: AnalyticsRepository,
    variant: Int
)
