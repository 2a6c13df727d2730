/*
 * Mavericks state for the Airship debug screen; channel fields start null, id strings empty, and
 * isSalesforceIdPresent false.
 */
package airship.debug

import com.airbnb.mvrx.MavericksState

data class AirshipDebugUiState(
    val channelId: String? = null,
    val channelTags: Set<String>? = null,
    val isOptedIn: Boolean? = null,
    val namedUserId: String = "",
    val salesforceId: String = "",
    val isSalesforceIdPresent: Boolean = false,
    val androidDeviceID: String = ""
) : MavericksState
