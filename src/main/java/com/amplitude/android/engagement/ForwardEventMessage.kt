/*
 * Lazily formats the debug line for a forwarded event, with the JSONObject rendered as compact
 * JSON text.
 */
package com.amplitude.android.engagement

import org.json.JSONObject

class ForwardEventMessage(private val eventJson: JSONObject) : Function0<String> {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk#forwardEvent(event=$eventJson)"
    }
}
