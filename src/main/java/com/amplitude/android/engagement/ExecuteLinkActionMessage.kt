/*
 * Lazily formats the debug line for a link action, giving the action JSON text and the forceNewTab
 * flag.
 */
package com.amplitude.android.engagement

class ExecuteLinkActionMessage(
    private val actionJson: String,
    private val forceNewTab: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk[internal]#executeLinkAction(action=$actionJson, forceNewTab=$forceNewTab)"
    }
}
