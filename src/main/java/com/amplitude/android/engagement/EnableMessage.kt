/*
 * Lazily produces the fixed debug text for an enable call.
 */
package com.amplitude.android.engagement

object EnableMessage : Function0<String> {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk#enable()"
    }
}
