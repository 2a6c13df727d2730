/*
 * Converts PodcastsPageProgressDto to and from a JSON object with eight optional keys. fromJson
 * walks the object once and routes each known key to a string, int or boolean adapter. It records
 * the keys it saw by clearing bits in a mask. If all eight keys arrived, it calls the constructor
 * directly. Otherwise it passes the mask to Kotlin's default-argument constructor, which is found
 * by reflection once and cached. toJson writes the same eight names in the same order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PodcastsPageProgressDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PodcastsPageProgressDto>() {

    /**
     * Position in this list is both the selectName result and the mask bit. For example, position
     * is index 4, so it clears 0x10, and updatedAt is index 7, so it clears 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId", "contentType", "activity", "assetId", "position", "length", "completed", "updatedAt"
    )

    /**
     * Shared by contentId, contentType, activity, assetId and updatedAt. The int adapter below
     * serves position and length.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentId"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "position"
    )

    /**
     * Boxed Boolean type, so a JSON null for completed yields null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "completed"
    )

    /**
     * Filled on first use by a partial object. A racing thread may repeat the lookup, but it
     * stores an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<PodcastsPageProgressDto>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PodcastsPageProgressDto {
        // All 32 bits start set. Only the low eight are ever cleared, one per distinct key seen,
        // whether its value is null or not.
        var mask0 = -1
        var contentId: String? = null
        var contentType: String? = null
        var activity: String? = null
        var assetId: String? = null
        var position: Int? = null
        var length: Int? = null
        var completed: Boolean? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their entire value, so extra fields in the
                    // body do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    activity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    length = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    completed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared. Example: a body with only position and
        // completed clears 0x10 and 0x40, giving 0xffffffaf. The reflective path then defaults the
        // other six properties to null.
        return if (mask0 == 0xffffff00.toInt()) {
            // All properties are present, non-reflectively construct the instance.
            PodcastsPageProgressDto(
                contentId = contentId,
                contentType = contentType,
                activity = activity,
                assetId = assetId,
                position = position,
                length = length,
                completed = completed,
                updatedAt = updatedAt,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to apply default values.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types are the eight properties in declaration order, then a
                // primitive int for the mask, then the marker type. The newInstance call below
                // must pass its arguments in exactly this order.
                localConstructor = PodcastsPageProgressDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            localConstructor.newInstance(
                contentId,
                contentType,
                activity,
                assetId,
                position,
                length,
                completed,
                updatedAt,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PodcastsPageProgressDto?) {
        if (value == null) {
            // Only nullable-safe when wrapped with nullSafe(), which handles null before this
            // method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value.contentId)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("activity")
        nullableStringAdapter.toJson(writer, value.activity)
        writer.name("assetId")
        nullableStringAdapter.toJson(writer, value.assetId)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("length")
        nullableIntAdapter.toJson(writer, value.length)
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value.completed)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    /**
     * Capacity 45 is 21 characters of prefix, 23 of the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PodcastsPageProgressDto").append(')')
    }
}
