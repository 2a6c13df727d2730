/*
 * Pairs a private screen manager with a public analytics repository and has no methods.
 */
package app.coroutine10

import analytics4.AnalyticsRepository
import app.navigation.state.ScreenManager

internal class PageLoadTracker(
    private val screenManager: ScreenManager,
    val analyticsRepository: AnalyticsRepository,
)
