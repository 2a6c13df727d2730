/*
 * Reads and writes NotificationPreferencesRequest as an object with one required push key, handing
 * the nested value to the adapter Moshi supplies for PushNotificationPreferenceRequest. Because
 * push has no default, no mask or reflective constructor is needed. A missing or null value is an
 * error rather than a fallback.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

@Suppress(
    names = [
        "RedundantVisibilityModifier",
        "LocalVariableName",
        "RedundantSuppression",
        "SENSELESS_COMPARISON",
        "LocalVariableName",
        "LocalVariableName",
        "LocalVariableName",
        "RedundantExplicitType",
        "LocalVariableName",
    ],
)
public class NotificationPreferencesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationPreferencesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("push")

    private val pushNotificationPreferenceRequestAdapter:
            JsonAdapter<PushNotificationPreferenceRequest> =
        moshi.adapter(PushNotificationPreferenceRequest::class.java, emptySet(),
            "push")

    public override fun fromJson(reader: JsonReader): NotificationPreferencesRequest {
        // Stays null until a push key is read; if the key appears twice, the later value
        // overwrites the earlier one.
        var pushPreference: PushNotificationPreferenceRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for push fails here at once, naming both the property and
                    // its JSON key.
                    pushPreference = pushNotificationPreferenceRequestAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("push", "push", reader)
                }
            }
        }
        reader.endObject()
        // If pushPreference is still null at this point, the key never appeared, so
        // missingProperty is thrown instead of building an object.
        return NotificationPreferencesRequest(
            push = pushPreference ?: throw JsonExceptions.missingProperty("push", "push",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NotificationPreferencesRequest?):
            Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("push")
        pushNotificationPreferenceRequestAdapter.toJson(writer, value_.push)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("NotificationPreferencesRequest").append(')')
    }
}
