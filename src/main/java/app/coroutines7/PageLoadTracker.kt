/*
 * Keeps a screen manager and an analytics repository but declares no behaviour.
 */
package app.coroutines7

import app.analytics.AnalyticsRepository
import app.navigation.ScreenManager

internal class PageLoadTracker(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
)
