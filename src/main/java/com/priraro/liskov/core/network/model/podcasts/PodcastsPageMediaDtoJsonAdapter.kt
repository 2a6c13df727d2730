/*
 * Converts PodcastsPageMediaDto to and from a JSON object with four optional keys. fromJson
 * matches each key against a fixed option list and decodes its value with a shared nullable
 * adapter. Each key it sees clears one bit in a mask. The mask then decides between the plain
 * constructor and a cached reflective one that fills in defaults for any absent keys. toJson
 * writes the four properties in a fixed order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PodcastsPageMediaDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PodcastsPageMediaDto>() {

    /**
     * The index order here is what selectName returns in fromJson: 0 assetId, 1 url, 2
     * durationInSeconds, 3 mediaType. Bit n of the mask stands for index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assetId", "url", "durationInSeconds", "mediaType")

    /**
     * One adapter serves all three string properties, and a JSON null decodes to null instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "assetId"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "durationInSeconds"
    )

    /**
     * Looked up on the first object that lacks a key, then reused. Threads racing here may each
     * look it up, but they all store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PodcastsPageMediaDto>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PodcastsPageMediaDto {
        // Starts with all bits set, and each key read clears its bit. A bit still set among the
        // low four means that key never appeared. An explicit JSON null still clears the bit.
        var mask0 = -1
        var assetId: String? = null
        var url: String? = null
        var durationInSeconds: Int? = null
        var mediaType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the option list are dropped along with their whole value,
                    // nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    durationInSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    mediaType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Example: a body with only assetId and url leaves the mask at 0xfffffffc. Bits 2 and 3
        // stay set, so durationInSeconds and mediaType take their declared defaults. A repeated
        // key overwrites the earlier value.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All properties are present, non-reflectively construct the instance.
            PodcastsPageMediaDto(
                assetId = assetId,
                url = url,
                durationInSeconds = durationInSeconds,
                mediaType = mediaType,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to apply default values.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = PodcastsPageMediaDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            localConstructor.newInstance(
                assetId,
                url,
                durationInSeconds,
                mediaType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PodcastsPageMediaDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        nullableStringAdapter.toJson(writer, value.assetId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("durationInSeconds")
        nullableIntAdapter.toJson(writer, value.durationInSeconds)
        writer.name("mediaType")
        nullableStringAdapter.toJson(writer, value.mediaType)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of the result: 21 characters of prefix, 20 of the type name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PodcastsPageMediaDto").append(')')
    }
}
