/*
 * Lazily produces the fixed debug text for hiding the test-user debug overlay.
 */
package com.amplitude.android.engagement

object HideDebugBrowseOverlayMessage : Function0<String> {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk#hideDebugBrowseOverlayForTestUser()"
    }
}
