/*
 * Reads and writes FollowItemDataResponse as a JSON object with one nullable key, data, and hands
 * the value to a FollowResponse adapter. fromJson skips other keys and records in mask whether
 * data was present. toJson always writes the data key.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class FollowItemDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FollowItemDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableFollowResponseAdapter: JsonAdapter<FollowResponse?> =
        moshi.adapter(FollowResponse::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<FollowItemDataResponse>? = null

    public override fun toString(): String =
        "GeneratedJsonAdapter(FollowItemDataResponse)"

    public override fun fromJson(reader: JsonReader): FollowItemDataResponse {
        var data: FollowResponse? = null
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
                    data = nullableFollowResponseAdapter.fromJson(reader)
                    // Bit 0 is cleared even for an explicit JSON null, which turns -1 into -2.
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means data was given, so the plain constructor is used. Any other mask means the key
        // was absent.
        if (mask == -2) {
            return FollowItemDataResponse(
                data = data,
            )
        } else {
            // The defaulting constructor is looked up once and cached. It receives the mask with
            // bit 0 still set, so data takes its declared default of null.
            val localConstructor: Constructor<FollowItemDataResponse> = constructorRef ?:
                    FollowItemDataResponse::class.java.getDeclaredConstructor(FollowResponse::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                data,
                mask,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: FollowItemDataResponse?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // A null data is passed to the nullable adapter rather than being left out.
        nullableFollowResponseAdapter.toJson(writer, `value`.data)
        writer.endObject()
    }
}
