/*
 * Converts FollowBulkRequestItem to and from a JSON object with the keys id, type, action and
 * notification_preferences, sending each value through a field adapter. fromJson gathers the
 * values into locals and records in mask whether notification_preferences was seen. It then builds
 * the item either directly or through a cached reflective constructor that lets unset parameters
 * take their defaults. toJson always writes all four keys in the same order.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class FollowBulkRequestItemJsonAdapter(moshi: Moshi) : JsonAdapter<FollowBulkRequestItem>() {
    /**
     * The branch numbers 0 to 3 in fromJson are positions in this list, so reordering or inserting
     * a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "type",
        "action",
        "notification_preferences")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableNotificationPreferencesRequestAdapter:
            JsonAdapter<NotificationPreferencesRequest?> =
        moshi.adapter(NotificationPreferencesRequest::class.java, emptySet(), "notificationPreferences")

    @Volatile
    private var constructorRef:
            Constructor<FollowBulkRequestItem>? = null

    public override fun toString(): String =
        "GeneratedJsonAdapter(FollowBulkRequestItem)"

    public override fun fromJson(reader: JsonReader): FollowBulkRequestItem {
        var id: String? = null
        var type: String? = null
        var action: String? = null
        var notificationPreferences: NotificationPreferencesRequest? = null
        // Starts with every bit set, and a cleared bit marks a parameter that was read. Only bit 3
        // (value 8), for notification_preferences, is ever cleared here.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonExceptions.unexpectedNull("id", "id",
                            reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonExceptions.unexpectedNull("type", "type",
                            reader)
                    }
                }
                2 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw JsonExceptions.unexpectedNull("action", "action",
                            reader)
                    }
                }
                3 -> {
                    notificationPreferences =
                        nullableNotificationPreferencesRequestAdapter.fromJson(reader).apply {
                            // Clearing 8 from -1 gives -9, the value tested after the loop. This
                            // runs even when the JSON value is null, so an explicit null counts as
                            // given.
                            mask = mask and 8.inv()
                        }
                }
            }
        }
        reader.endObject()
        // -9 means notification_preferences appeared, so the plain constructor gets every
        // argument. A missing id, type or action throws missingProperty on either path.
        if (mask == -9) {
            return FollowBulkRequestItem(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
                action = action ?: throw JsonExceptions.missingProperty("action", "action", reader),
                notificationPreferences = notificationPreferences,
            )
        } else {
            // The synthetic constructor takes the mask and a marker; bit 3 still set makes
            // notificationPreferences take its parameter default instead of the passed null.
            val localConstructor: Constructor<FollowBulkRequestItem> = constructorRef ?:
                    FollowBulkRequestItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, NotificationPreferencesRequest::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                type ?: throw JsonExceptions.missingProperty("type", "type", reader),
                    action ?: throw JsonExceptions.missingProperty("action", "action", reader),
                notificationPreferences,
                mask,



                null)
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: FollowBulkRequestItem?) {
        // A null item is refused rather than written as JSON null; callers with nullable values
        // need the nullSafe wrapper named in the message.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("type")
        stringAdapter.toJson(writer, `value`.type)
        writer.name("action")
        stringAdapter.toJson(writer, `value`.action)
        writer.name("notification_preferences")
        nullableNotificationPreferencesRequestAdapter.toJson(writer, `value`.notificationPreferences)
        writer.endObject()
    }
}
