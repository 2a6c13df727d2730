/*
 * Builds the pre-boot debug text from user, device, properties and refresh-interval values only
 * when invoked, so the string is made only if it is logged.
 */
package com.amplitude.android.engagement

class BootLogMessage(
    private val userId: String?,
    private val deviceId: String?,
    private val userProperties: String?,
    private val effectiveAutoRefresh: Int?
) : Function0<String> {
    override fun invoke(): String =
        """
            "about to boot;
            -- userId=$userId,
            -- deviceId=$deviceId,
            -- userProperties=$userProperties,
            -- autoRefreshIntervalSeconds=$effectiveAutoRefresh
        """
}
