/*
 * Holds one contact's identifiers and optional context and serializes them as a JSON map. The JSON
 * carries the channel, contact and named-user ids plus the context, but not the url, while
 * toString prints all five fields.
 */
package app.airship.contact

import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

data class ContactInfo(
    val url: String,
    val channelId: String,
    val contactId: String,
    val namedUserId: String?,
    val context: JsonValue?
) : JsonSerializable {

    /**
     * Converts the info to a JsonValue.
     *
     * @return The info as a JsonValue.
     */
    override fun toJsonValue(): JsonValue {
        return jsonMapOf(
            "channel_id" to channelId,
            "contact_id" to contactId,
            "named_user_id" to namedUserId,
            "context" to context
        ).toJsonValue()
    }

    override fun toString(): String =
        "Info(url=$url, channelId=$channelId, contactId=$contactId, namedUserId=$namedUserId, context=$context)"

}
