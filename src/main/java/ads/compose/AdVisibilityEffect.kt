/*
 * Supplies the two callbacks that decide when an ad slot's impression tracker is reset. One runs
 * as a DisposableEffect body when the ad state changes, and the other receives visibility changes.
 * Which one an instance becomes depends only on constructor parameter order, and both read the ad
 * state when called rather than when built.
 */
package ads.compose

import model.AdSlotState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import app.ads.tracking.ImpressionTracker
import app.compose.effects.DisposableResult
import app.logging4.SubscriberRegistry

class AdVisibilityEffect private constructor(
    val kind: Int,
    val slotKey: String,
    val tracker: ImpressionTracker,
    val adState: State<AdSlotState>,
) : Function1<Any?, Any?> {

    constructor(adState: State<AdSlotState>, slotKey: String, tracker: ImpressionTracker) : this(1, slotKey, tracker, adState)
    constructor(slotKey: String, tracker: ImpressionTracker, adState: State<AdSlotState>) : this(0, slotKey, tracker, adState)

    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                it as DisposableEffectScope
                val view = (adState.value as? AdSlotState.Loaded)?.ad?.view
                val canTrack = view != null && isTrackable(view)
                val logger = SubscriberRegistry.logger
                logger.tag("TrackedAdSlot")
                logger.debug("DisposableEffect(adState) '%s': state=%s trackable=%b", slotKey, adState.value::class.simpleName, canTrack)
                // Resets only when the state is Loaded and the ad view has a trackable size; any
                // other state or size leaves the tracker as it is.
                if (canTrack) {
                    tracker.reset()
                }
                return DisposableResult(1)
            }
            else -> {
                // onVisibilityChange callback
                val visible = it as Boolean
                // Only a switch to visible can reset, and the reset comes before the tracker hears
                // of the change; every change, visible or not, is forwarded.
                if (visible) {
                    val view = (adState.value as? AdSlotState.Loaded)?.ad?.view
                    val canTrack = view != null && isTrackable(view)
                    val logger = SubscriberRegistry.logger
                    logger.tag("TrackedAdSlot")
                    logger.debug("onVisibilityChange('%s', visible=true): adState=%s trackable=%b", slotKey, adState.value::class.simpleName, canTrack)
                    if (canTrack) {
                        tracker.reset()
                    }
                }
                tracker.onVisibilityChanged(visible)
                return Unit
            }
        }
    }
}
