/*
 * Reads and writes FollowItemsDataResponse as a JSON object whose data key holds a non-null list
 * of FollowResponse. fromJson skips other names, rejects an explicit null for data and uses mask
 * to tell whether the key appeared. That choice decides between the plain constructor and the
 * cached defaulting one. toJson always writes the list under data.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor

class FollowItemsDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FollowItemsDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfFollowResponseAdapter: JsonAdapter<List<FollowResponse>> =
        moshi.adapter(TypeUtils.newParameterizedType(List::class.java,
            FollowResponse::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<FollowItemsDataResponse>? = null

    public override fun toString(): String =
        "GeneratedJsonAdapter(FollowItemsDataResponse)"

    public override fun fromJson(reader: JsonReader): FollowItemsDataResponse {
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
                    data = listOfFollowResponseAdapter.fromJson(reader)
                    // The model's list is non-nullable, so a JSON null fails here with
                    // unexpectedNull instead of falling back to the empty default.
                    if (data == null) {
                        throw JsonExceptions.unexpectedNull("data_", "data",
                            reader)
                    }
                    // Reached only after a non-null list has been read, so a mask of -2 guarantees
                    // that data holds a list.
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // The cast cannot fail because -2 is reachable only through branch 0, which has already
        // rejected null.
        if (mask == -2) {
            return FollowItemsDataResponse(
                data = data as List<FollowResponse>,
            )
        } else {
            // When the key is absent, data is still null and bit 0 stays set, so the synthetic
            // constructor substitutes the declared emptyList default.
            val localConstructor: Constructor<FollowItemsDataResponse> = constructorRef ?:
                    FollowItemsDataResponse::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                data,
                mask,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: FollowItemsDataResponse?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The list is written even when empty, so data is always present in the output.
        listOfFollowResponseAdapter.toJson(writer, `value`.data)
        writer.endObject()
    }
}
