/*
 * Ad stand-in: measures the impressions of a page's ads. The ad SDK's stand-in fills no slot, so
 * there is no impression to measure; it only keeps whether the page is showing.
 */
package impression

import analytics4.AnalyticsRepository
import app.error.ContentType
import kotlinx.coroutines.CoroutineScope

class TopicImpressionMeasurementController(
    private val contentType: ContentType,
    private val analyticsRepository: AnalyticsRepository,
    private val scope: CoroutineScope,
) {
    var isResumed: Boolean = false
        private set

    /** The page shows again; [forceRebind] would bind the ads' views again. */
    fun resume(forceRebind: Boolean) {
        isResumed = true
    }
}
