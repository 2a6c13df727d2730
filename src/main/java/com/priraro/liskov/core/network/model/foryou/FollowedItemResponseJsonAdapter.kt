/*
 * Reads and writes the followed item JSON object as FollowedItemResponse. It treats id, slug,
 * name, created_at and notification_preferences as required, and description, enabled and
 * updated_at as optional. fromJson gathers values by key in any order and checks the required ones
 * only after the object ends. The nested notification_preferences object is handed whole to the
 * NotificationPreferencesResponse adapter obtained from Moshi. toJson writes all eight keys in one
 * fixed order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class FollowedItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FollowedItemResponse?>() {
    /**
     * The indexes 0 to 7 that selectName returns follow this list and must stay aligned with the
     * when branches below; for example, notification_preferences is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name", "description", "enabled", "created_at", "updated_at", "notification_preferences")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Looks up the same String type as stringAdapter, but is typed as nullable for keys whose
     * value may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    private val notificationPreferencesResponseAdapter: JsonAdapter<NotificationPreferencesResponse> = moshi.adapter(NotificationPreferencesResponse::class.java, emptySet(), "preferences")
    override fun fromJson(reader: JsonReader): FollowedItemResponse {
        reader.beginObject()
        var id: String? = null
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var enabled: Boolean? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var preferences: NotificationPreferencesResponse? = null
        while (reader.hasNext()) {
            // An unknown key yields -1. Its name and then its whole value, even a nested object or
            // array, are skipped, so reading resumes at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("slug", "slug", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                // Optional keys accept null without error. Because an absent key and a null value
                // both leave the local null, the result cannot tell them apart. A duplicate key
                // overwrites, so {"description":"a","description":null} ends with null.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> enabled = nullableBooleanAdapter.fromJson(reader)
                5 -> createdAt = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createdAt", "created_at", reader)
                6 -> updatedAt = nullableStringAdapter.fromJson(reader)
                // The nested object is parsed entirely by the other adapter, and a null result is
                // rejected like the required strings.
                7 -> preferences = notificationPreferencesResponseAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("preferences", "notification_preferences", reader)
            }
        }
        reader.endObject()
        // Only the five required locals are checked. For example, an object lacking only
        // created_at fails naming createdAt, while a missing description or enabled is accepted.
        return FollowedItemResponse(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            slug = slug ?: throw JsonExceptions.missingProperty("slug", "slug", reader),
            name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
            description = description,
            enabled = enabled,
            createdAt = createdAt ?: throw JsonExceptions.missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt,
            preferences = preferences ?: throw JsonExceptions.missingProperty("preferences", "notification_preferences", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FollowedItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        // Null optional values are passed to the nullable adapters, so how they appear in the
        // output depends on the writer's null handling rather than on this method.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("notification_preferences")
        notificationPreferencesResponseAdapter.toJson(writer, value.preferences)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("FollowedItemResponse")
            append(')')
        }
    }
}
