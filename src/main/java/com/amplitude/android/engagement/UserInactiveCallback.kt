/*
 * Turns a user-inactivity signal into a 'user_inactive' message published on the engagement
 * script's message bus.
 */
package com.amplitude.android.engagement

import android.os.Handler
import android.os.Looper

class UserInactiveCallback(private val engagement: AmplitudeEngagementImpl) : () -> Unit {
    override fun invoke() {
        // Posting to the main looper moves the script evaluation onto the main thread, whichever
        // thread invoked the callback.
        Handler(Looper.getMainLooper()).post {
            evaluateUserInactive(engagement = engagement)
        }
    }

    companion object {
        private fun evaluateUserInactive(engagement: AmplitudeEngagementImpl) {
            engagement.contextManager.evaluateAsync("window.engagement._.messageBus.publish('user_inactive')")
        }
    }
}
