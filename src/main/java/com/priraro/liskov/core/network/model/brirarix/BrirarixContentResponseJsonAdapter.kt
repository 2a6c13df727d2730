/*
 * Converts between JSON objects and BrirarixContentResponse, whose eleven properties are all
 * nullable. fromJson reads the object once, storing each recognised value in a local and clearing
 * that property's bit in mask0. If every property appeared, it calls the primary constructor.
 * Otherwise it calls the default-arguments constructor, found by reflection and cached in
 * constructorRef. toJson writes all eleven keys in options order, using the same three shared
 * value adapters, which are obtained from moshi once when the adapter is built.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrirarixContentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrirarixContentResponse>() {
    /**
     * Stays null until a fromJson call meets an absent key. It then holds the looked-up
     * constructor, so later calls skip the reflective search. Volatile makes the stored reference
     * visible to other threads sharing this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<BrirarixContentResponse>? = null

    /**
     * The order of names here fixes which index each when branch handles: id is 0 and expires_at
     * is 10. The mask bit for index n is 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "content_id",
        "content_type",
        "activity",
        "source",
        "asset_id",
        "length",
        "position",
        "completed",
        "updated_at",
        "expires_at",
    )

    /**
     * One adapter instance is shared by all eight string-valued properties.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "id"
    )

    /**
     * Shared by length and position. javaObjectType requests the boxed Integer type, which is what
     * a nullable Int maps to.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet<Annotation>(),
        "length"
    )

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet<Annotation>(),
        "completed"
    )

    override fun fromJson(reader: JsonReader): BrirarixContentResponse {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        // Locals start null, so an absent key leaves its value null here. The mask, not the null,
        // records whether the key was seen.
        var id: String? = null
        var contentId: String? = null
        var contentType: String? = null
        var activity: String? = null
        var source: String? = null
        var assetId: String? = null
        var length: Int? = null
        var position: Int? = null
        var completed: Boolean? = null
        var updatedAt: String? = null
        var expiresAt: String? = null

        while (reader.hasNext()) {
            // Each branch stores its value and clears one mask bit even when the JSON value is
            // null. An explicit null therefore counts as present and bypasses the default. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the value is discarded with skipValue and no local or mask bit
                    // changes, so such entries never affect the result.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    activity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    length = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    completed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    expiresAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with its low eleven bits cleared (0xFFFFF800), which means all eleven keys
        // appeared. Example: a body without expires_at leaves bit 0x400 set, so mask0 is -2048 +
        // 1024 = -1024 and the reflective path is taken.
        if (mask0 == -2048) {
            return BrirarixContentResponse(
                id = id,
                contentId = contentId,
                contentType = contentType,
                activity = activity,
                source = source,
                assetId = assetId,
                length = length,
                position = position,
                completed = completed,
                updatedAt = updatedAt,
                expiresAt = expiresAt,
            )
        }
        // Missing properties fall back to their defaults through the synthetic default-arguments constructor
        val localConstructor: Constructor<BrirarixContentResponse> = this.constructorRef
            ?: BrirarixContentResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments must follow the looked-up signature: the eleven properties in declaration
        // order, then mask0 as the primitive int whose set bits pick defaults, then null for the
        // DEFAULT_CONSTRUCTOR_MARKER slot. Reordering either list breaks the match.
        return localConstructor.newInstance(
            id,
            contentId,
            contentType,
            activity,
            source,
            assetId,
            length,
            position,
            completed,
            updatedAt,
            expiresAt,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BrirarixContentResponse?) {
        // This adapter never writes a JSON null for the whole object. That case is left to a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys match options in spelling and order, so this output reads back through the branches
        // of fromJson.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("content_id")
        nullableStringAdapter.toJson(writer, value.contentId)
        writer.name("content_type")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("activity")
        nullableStringAdapter.toJson(writer, value.activity)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("asset_id")
        nullableStringAdapter.toJson(writer, value.assetId)
        writer.name("length")
        nullableIntAdapter.toJson(writer, value.length)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value.completed)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("expires_at")
        nullableStringAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the built string: 21 characters of prefix, 21 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BrirarixContentResponse").append(')')
    }
}
