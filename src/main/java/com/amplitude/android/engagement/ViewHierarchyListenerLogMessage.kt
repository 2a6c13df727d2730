/*
 * Supplies the debug text logged when view hierarchy listener registration starts.
 */
package com.amplitude.android.engagement

object ViewHierarchyListenerLogMessage : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#registerViewHierarchyMutationListener()"
}
