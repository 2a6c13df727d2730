/*
 * Returns a fixed label naming the showDebugBrowseOverlayForTestUser call whenever invoked.
 */
package com.amplitude.android.engagement

object AmplitudeEngagementImplShowDebugBrowseOverlayForTestUser1 : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#showDebugBrowseOverlayForTestUser()"
}
