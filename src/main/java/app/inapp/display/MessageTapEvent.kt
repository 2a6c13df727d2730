/*
 * Singleton display event for a tap, serialized with type message_click, which differs from the
 * name toString returns.
 */
package app.inapp.display

import events.MessageDisplayEvent
import com.urbanairship.json.JsonValue
import jsonutil.JsonMaps

/**
 * Indicates that the user tapped the message.
 */
public object MessageTapEvent : MessageDisplayEvent(3) {
    override fun toJsonValue(): JsonValue = JsonValue.wrap(JsonMaps.jsonMapOf("type" to "message_click"))

    /**
     * Equality is a type check, matched by the constant hash below.
     */
    override fun equals(other: Any?): Boolean = other is MessageTapEvent

    override fun hashCode(): Int = 72133345

    override fun toString(): String = "MessageTap"
}
