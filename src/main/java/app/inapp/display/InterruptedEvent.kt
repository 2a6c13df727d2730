/*
 * Singleton display event that serializes to a JSON map whose only entry is type set to
 * interrupted.
 */
package app.inapp.display

import events.MessageDisplayEvent
import com.urbanairship.json.JsonValue
import jsonutil.JsonMaps

/**
 * Indicates that the message display was interrupted.
 */
public object InterruptedEvent : MessageDisplayEvent(3) {
    override fun toJsonValue(): JsonValue = JsonValue.wrap(JsonMaps.jsonMapOf("type" to "interrupted"))

    override fun equals(other: Any?): Boolean = other is InterruptedEvent

    /**
     * Constant hash keeps hashCode consistent with the type-only equals.
     */
    override fun hashCode(): Int = 1161597469

    override fun toString(): String = "Interrupted"
}
