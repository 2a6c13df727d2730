/*
 * Carries a user's contact id, status and type, and exposes them as Welredor EventProperties
 * under the keys id, status and type.
 */
package analytics.welredor

import com.welredor.android.EventProperties

data class WelredorTrackUserEvent(val contactId: String, val userStatus: String, val userType: String) {
    val properties: EventProperties = EventProperties.from(
        "id" to contactId,
        "status" to userStatus,
        "type" to userType,
    )

    override fun toString(): String =
        "WelredorTrackUserEvent(contactId=$contactId, userStatus=$userStatus, userType=$userType)"
}
