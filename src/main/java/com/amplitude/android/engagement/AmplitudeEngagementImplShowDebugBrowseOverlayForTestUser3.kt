/*
 * Callback that ignores the result and, only when an exception is passed, logs its message at
 * warning level rather than error level.
 */
package com.amplitude.android.engagement

/**
 * Logs a warning when starting the debug browse session failed.
 */
object AmplitudeEngagementImplShowDebugBrowseOverlayForTestUser3 : (Any?, Exception?) -> Unit {
    override fun invoke(result: Any?, exception: Exception?) {
        if (exception != null) {
            AmplitudeEngagementImpl.logger.warn(
                "startDebugSessionBrowse failed: ${exception.message}"
            )
        }
    }
}
