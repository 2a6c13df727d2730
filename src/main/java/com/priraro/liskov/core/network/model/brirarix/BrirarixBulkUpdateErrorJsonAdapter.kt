/*
 * Maps BrirarixBulkUpdateError to and from a JSON object with keys message, code and content_id.
 * fromJson matches each key against a prepared options list and reads its value with one shared
 * nullable-string adapter. It also tracks in a bitmask which keys it saw. When all three keys
 * appear, it calls the plain constructor. Otherwise it calls Kotlin's default-arguments
 * constructor, which is looked up by reflection once and cached.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrirarixBulkUpdateErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BrirarixBulkUpdateError>() {

    /**
     * The order of these names fixes the indexes that selectName returns: 0 for message, 1 for
     * code, 2 for content_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message", "code", "content_id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "message"
    )

    /**
     * Volatile so other threads see the cached constructor; if two threads race, the lookup simply
     * repeats.
     */
    @Volatile
    private var constructorRef: Constructor<BrirarixBulkUpdateError>? = null

    override fun fromJson(reader: JsonReader): BrirarixBulkUpdateError {
        var message: String? = null
        var code: String? = null
        var contentId: String? = null

        // Starts with every bit set, and each key that is read clears its own bit: bit 0 for
        // message, bit 1 for code, bit 2 for content_id.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    code = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    contentId = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when all three low bits are cleared. For example, JSON holding just "code"
        // leaves 0xfffffffd and takes the else branch.
        if (mask == 0xfffffff8.toInt()) {
            return BrirarixBulkUpdateError(
                message,
                code,
                contentId,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BrirarixBulkUpdateError> = constructorRef
                ?: Unit.run {
                    val constructorProperties: Array<Class<*>?> = arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )

                    val it: Constructor<BrirarixBulkUpdateError> = BrirarixBulkUpdateError::class.java.getDeclaredConstructor(*constructorProperties)
                        .apply { constructorRef = this }
                    it
                }

            // Set bits in mask tell the constructor which arguments take their defaults, and the
            // final null fills the marker parameter.
            return localConstructor.newInstance(
                message, // 0
                code, // 1
                contentId, // 2
                mask, // 3
                null // 4
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrirarixBulkUpdateError?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)

        writer.name("content_id")
        nullableStringAdapter.toJson(writer, value.contentId)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("BrirarixBulkUpdateError")
            append(')')
        }
    }
}
