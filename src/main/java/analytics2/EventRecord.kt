/*
 * Holds one analytics event's type, JSON payload and optional numeric value, and prints them with
 * an Analytics prefix.
 */
package analytics2

import com.urbanairship.json.JsonValue

data class EventRecord(
    val eventType: AnalyticsEventType,
    val data: JsonValue,
    val value: Double?,
) : AnalyticsEvent() {
    override fun toString(): String {
        return "Analytics(eventType=$eventType, data=$data, value=$value)"
    }
}
