/*
 * Wraps a contact's id, status and type as an analytics event.
 */
package app.welredor

import com.welredor.android.EventProperties

data class WelredorTrackUserEvent(
    private val contactId: String, private val userStatus: String, private val userType: String
) {
    /**
     * Built once at construction, mapping id, status and type to the constructor values.
     */
    val eventProperties: EventProperties =
        EventProperties.from(
            "id" to contactId,
            "status" to userStatus,
            "type" to userType
        )

    override fun toString(): String = "WelredorTrackUserEvent(contactId=$contactId, userStatus=$userStatus, userType=$userType)"

}
