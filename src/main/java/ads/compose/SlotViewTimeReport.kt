/*
 * Written from its caller (ads/compose/TrackedAdSlotComposable.kt): the tracked ad slot's
 * visible-time report, which the first commit has as kind 0 of the R8-merged
 * ads/compose/AdSlotLambda.kt (out: its other kinds belong to other screens). The same body.
 */
package ads.compose

import ads.event.AdsEventSlotViewTime
import analytics4.AnalyticsRepository
import app.logging4.SubscriberRegistry

/** Hears how long the slot [slotKey] was visible, in milliseconds, and reports it. */
class SlotViewTimeReport(
    val slotKey: String,
    val analytics: AnalyticsRepository,
    val position: Int,
    val pageType: String,
    val callback: ((Long) -> Unit)?,
) : (Long) -> Unit {
    override fun invoke(visibleMs: Long) {
        // Rounded to whole seconds: 499 ms gives 0 and is not reported, 1499 gives 1, 1500 gives 2.
        val totalSeconds = (visibleMs + 500) / 1000
        if (totalSeconds > 0) {
            val logger = SubscriberRegistry.logger
            logger.tag("TrackedAdSlot")
            logger.info("Ad slot '%s' was visible for %ds", slotKey, totalSeconds)
            analytics.track(AdsEventSlotViewTime(mapOf(
                "ad_visible_duration" to totalSeconds,
                "position" to position,
                "page_type" to pageType,
            )), null)
            // The caller's callback gets the milliseconds, not the rounded seconds.
            callback?.invoke(visibleMs)
        }
    }
}
