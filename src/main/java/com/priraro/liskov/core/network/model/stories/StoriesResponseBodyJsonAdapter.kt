/*
 * Converts StoriesResponseBody to and from JSON for its seven string fields. fromJson collects
 * each recognised key into a local variable, in any order, and builds the object once the JSON
 * object ends. id, content_id and created_at must be present and non-null, while the other four
 * may be missing or null. toJson writes all seven keys back in a fixed order under the same names.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // StoriesResponseBody
 * data class StoriesResponseBody(
 *     @Json(name = "id") val id: String,
 *     @Json(name = "content_id") val contentId: String,
 *     @Json(name = "list_id") val listId: String?,
 *     @Json(name = "source") val source: String?,
 *     @Json(name = "content_type") val contentType: String?,
 *     @Json(name = "created_at") val createdAt: String,
 *     @Json(name = "updated_at") val updatedAt: String?
 * )
 * ```
 */
class StoriesResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StoriesResponseBody>() {
    /**
     * The order of the names here fixes the index that selectName returns for each one, and the
     * when branches in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "content_id",
        "list_id",
        "source",
        "content_type",
        "created_at",
        "updated_at"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Has the same element type as stringAdapter; the difference lies in how fromJson and toJson
     * treat a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "listId")

    override fun fromJson(reader: JsonReader): StoriesResponseBody? {
        var _id: String? = null
        var _contentId: String? = null
        var _listId: String? = null
        var _source: String? = null
        var _contentType: String? = null
        var _createdAt: String? = null
        var _updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not listed in options are skipped along with their values; a key that appears
            // twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null throws unexpectedNull here, whereas
                    // an absent key is caught later by missingProperty, so the two failures are
                    // reported differently.
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    _contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentId",
                        "content_id",
                        reader
                    )
                }
                2 -> {
                    // Nullable fields are stored as read: {"list_id": null} and an object with no
                    // list_id key both leave listId null.
                    _listId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    _source = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    _contentType = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    _createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "created_at",
                        reader
                    )
                }
                6 -> {
                    _updatedAt = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so if both id and created_at are absent,
        // the error names id.
        return StoriesResponseBody(
            id = _id ?: throw Util.missingProperty("id", "id", reader),
            contentId = _contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
            listId = _listId,
            source = _source,
            contentType = _contentType,
            createdAt = _createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt = _updatedAt
        )
    }

    /**
     * Nulls in the four nullable fields are passed to the writer, whose serializeNulls setting
     * decides whether they appear as null or are left out.
     */
    override fun toJson(writer: JsonWriter, value_: StoriesResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("list_id")
        nullableStringAdapter.toJson(writer, value_.listId)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)

        writer.name("content_type")
        nullableStringAdapter.toJson(writer, value_.contentType)

        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)

        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StoriesResponseBody").append(')')
    }
}
