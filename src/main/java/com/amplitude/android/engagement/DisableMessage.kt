/*
 * Lazily produces the fixed debug text for a disable call.
 */
package com.amplitude.android.engagement

object DisableMessage : Function0<String> {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk#disable()"
    }
}
