/*
 * Singleton display event whose JSON form is a one-entry map with type timed_out.
 */
package app.inapp.display

import events.MessageDisplayEvent
import com.urbanairship.json.JsonValue
import jsonutil.JsonMaps

/**
 * Indicates that the message display timed out.
 */
public object TimedOutEvent : MessageDisplayEvent(3) {
    override fun toJsonValue(): JsonValue = JsonValue.wrap(JsonMaps.jsonMapOf("type" to "timed_out"))

    override fun equals(other: Any?): Boolean = other is TimedOutEvent

    /**
     * Fixed hash, consistent with equals accepting only this object's type.
     */
    override fun hashCode(): Int = -72846692

    override fun toString(): String = "TimedOut"
}
