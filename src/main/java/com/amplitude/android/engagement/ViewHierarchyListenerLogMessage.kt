/*
 * Supplies the debug text logged when view hierarchy listener registration starts.
 */
package com.amplitude.android.engagement

internal object ViewHierarchyListenerLogMessage : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#registerViewHierarchyMutationListener()"
}
