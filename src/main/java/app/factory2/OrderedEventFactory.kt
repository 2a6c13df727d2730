/*
 * Builds a new ReproAnalyticsCollector from the common analytics collector held by AppContext and
 * the ServiceLocator engine component. Both are looked up on every call.
 */
package app.factory2

import analytics2.ReproAnalyticsCollector
import callback.AppContext

object OrderedEventFactory : () -> ReproAnalyticsCollector {
    override fun invoke(): ReproAnalyticsCollector {
        val commonAnalytics = AppContext.getCommonAnalyticsCollector()
        val engineComponent = ServiceLocator.getEngineComponent()
        return ReproAnalyticsCollector(commonAnalytics, engineComponent)
    }
}
