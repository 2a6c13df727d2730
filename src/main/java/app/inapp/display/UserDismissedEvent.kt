/*
 * Singleton display event reporting dismissal; its JSON is a map with type user_dismissed and
 * nothing else.
 */
package app.inapp.display

import events.MessageDisplayEvent
import com.urbanairship.json.JsonValue
import jsonutil.JsonMaps

/**
 * Indicates that the user dismissed the message.
 */
public object UserDismissedEvent : MessageDisplayEvent(3) {
    override fun toJsonValue(): JsonValue = JsonValue.wrap(JsonMaps.jsonMapOf("type" to "user_dismissed"))

    override fun equals(other: Any?): Boolean = other is UserDismissedEvent

    override fun hashCode(): Int = 815490617

    /**
     * toString gives a short name, not the JSON type string.
     */
    override fun toString(): String = "UserDismissed"
}
