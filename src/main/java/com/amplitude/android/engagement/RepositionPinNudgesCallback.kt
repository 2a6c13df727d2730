/*
 * Relays a request to reposition pin nudges, running the engagement instance's repositionPinNudges
 * on the main thread.
 */
package com.amplitude.android.engagement

import android.os.Handler
import android.os.Looper

class RepositionPinNudgesCallback(private val engagement: AmplitudeEngagementImpl) : () -> Unit {
    override fun invoke() {
        // Posting to the main looper lets callers on any thread trigger the repositioning.
        Handler(Looper.getMainLooper()).post {
            evaluateRepositionPinNudges(engagement = engagement)
        }
    }

    companion object {
        private fun evaluateRepositionPinNudges(engagement: AmplitudeEngagementImpl) {
            engagement.repositionPinNudges()
        }
    }
}
