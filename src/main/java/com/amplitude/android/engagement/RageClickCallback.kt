/*
 * Receives a detected rage-tap count, logs it, then publishes a 'rage_click' message on the
 * engagement script's message bus.
 */
package com.amplitude.android.engagement

import android.os.Handler
import android.os.Looper

class RageClickCallback(private val engagement: AmplitudeEngagementImpl) : (Int) -> Unit {
    override fun invoke(tapCount: Int) {
        AmplitudeEngagementImpl.logger.debug("Rage tap detected ($tapCount taps)")
        // The script call is posted to the main looper so this callback can be invoked from any
        // thread; the tap count is logged but never sent to the script.
        Handler(Looper.getMainLooper()).post {
            evaluateRageClick(engagement = engagement)
        }
    }

    companion object {
        private fun evaluateRageClick(engagement: AmplitudeEngagementImpl) {
            engagement.contextManager.evaluateAsync("window.engagement._.messageBus.publish('rage_click')")
        }
    }
}
