/*
 * Converts StoriesRequestBody to and from a JSON object with the keys source, content_id and
 * content_type, and uses one shared String adapter for all three. fromJson reads the keys in any
 * order and uses a bit mask to record whether source was seen. It then builds the object either
 * through the ordinary constructor or through a reflectively looked-up constructor that receives
 * the mask. toJson always writes all three keys, in a fixed order.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StoriesRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StoriesRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source", "content_id", "content_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<StoriesRequestBody>? = null

    override fun fromJson(reader: JsonReader): StoriesRequestBody? {
        // All bits start set, and each bit that stays set marks a constructor parameter to fill
        // from its default; only bit 0 (source) is ever cleared.
        var mask1 = -1
        var source: String? = null
        var contentId: String? = null
        var contentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "source",
                        "source",
                        reader
                    )
                    // Clears bit 0, so -1 becomes -2, the value that the check after the loop
                    // compares against.
                    mask1 = mask1 and -0x2
                }
                1 -> {
                    contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentId",
                        "content_id",
                        reader
                    )
                }
                2 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentType",
                        "content_type",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only when source was read; content_id and content_type clear no bit,
        // so if either is absent, both branches throw missingProperty.
        return if (mask1 == -0x2) {
            StoriesRequestBody(
                source = source as String,
                contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader)
            )
        } else {
            // "source" was absent: go through the synthetic default-argument constructor
            val localConstructor: Constructor<StoriesRequestBody> = this.constructorRef
                ?: StoriesRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes the mask with bit 0 still set, so the constructor supplies its own value for
            // source, and passes null for the marker parameter.
            localConstructor.newInstance(
                source,
                contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
                contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoriesRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)

        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)

        writer.name("content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    /**
     * The capacity of 40 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StoriesRequestBody").append(')')
    }
}
