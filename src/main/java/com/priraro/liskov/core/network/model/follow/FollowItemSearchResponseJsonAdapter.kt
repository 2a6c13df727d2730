/*
 * Reads and writes FollowItemSearchResponse as a JSON object whose only key, data, holds an
 * optional list of FollowResponse. fromJson skips other names and records in mask whether data
 * appeared. It then calls the plain constructor or the cached defaulting one. toJson always writes
 * the data key.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor

class FollowItemSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FollowItemSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Built from the parameterized type List<FollowResponse> so that each element is decoded by
     * the FollowResponse adapter, not as a raw map.
     */
    private val nullableListOfFollowResponseAdapter: JsonAdapter<List<FollowResponse>?> =
        moshi.adapter(TypeUtils.newParameterizedType(List::class.java,
            FollowResponse::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<FollowItemSearchResponse>? = null

    public override fun toString(): String =
        "GeneratedJsonAdapter(FollowItemSearchResponse)"

    public override fun fromJson(reader: JsonReader): FollowItemSearchResponse {
        var data: List<FollowResponse>? = null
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
                    data = nullableListOfFollowResponseAdapter.fromJson(reader)
                    // An explicit JSON null also clears bit 0, so -1 becomes -2 and the list stays
                    // null.
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the key was present, so its value, possibly null, goes straight to the
        // constructor.
        if (mask == -2) {
            return FollowItemSearchResponse(
                data = data,
            )
        } else {
            // When data is absent, bit 0 is still set, and the cached synthetic constructor
            // applies the declared default of null.
            val localConstructor: Constructor<FollowItemSearchResponse> = constructorRef ?:
                    FollowItemSearchResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                data,
                mask,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: FollowItemSearchResponse?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfFollowResponseAdapter.toJson(writer, `value`.data)
        writer.endObject()
    }
}
