/*
 * When Airship is ready, sets to null each listed attribute that also appears in the consent-gated
 * key set, all in one committed batch; as a listener event, it hands the same list to
 * PlayerListener.onCues.
 */
package app.trace

import app.airship2.AirshipReadyCallback
import attributes.AttributeChanges
import com.urbanairship.UAirship
import common.ListenerEvent
import app.dispatch27.PlayerListener
import app.analytics2.ConsentGatedAnalyticsTracker
import util.Values

class AttributeUpdater(val attributes: List<String>) : ListenerEvent, AirshipReadyCallback {
    override fun onReady(it: UAirship) {
        it.t.apply {
            AttributeChanges(this, timeSource, 1).apply {
                attributes.forEach {
                    // Names outside USER_ATTRIBUTE_KEYS are skipped, and commit still runs when
                    // none match.
                    if (ConsentGatedAnalyticsTracker.USER_ATTRIBUTE_KEYS.contains(it)) {
                        Values.discard(AttributeChanges.put(this, it, null))
                    }
                }
            }.commit()
        }
    }

    override fun invoke(o1: Any?) = (o1 as PlayerListener).onCues(attributes)
}
