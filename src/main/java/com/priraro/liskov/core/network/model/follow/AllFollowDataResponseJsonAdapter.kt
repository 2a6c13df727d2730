/*
 * Converts AllFollowDataResponse to and from a JSON object with "data" and "meta" keys, handing
 * each value to an adapter obtained from the Moshi instance at construction. fromJson reads the
 * object once, keeping each recognised value in a local and clearing that key's bit in a mask. It
 * then builds the result through the plain constructor or, if a key was missing, through a
 * reflected defaults constructor that it caches. toJson always writes both keys in that order.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AllFollowDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllFollowDataResponse>() {
    /**
     * selectName returns the position of the name in this list, so index 0 is "data" and 1 is
     * "meta", and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val nullableListOfFollowResponseAdapter: JsonAdapter<List<FollowResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FollowResponse::class.java),
            emptySet(),
            "data"
        )

    private val nullableAllFollowMetaResponseAdapter: JsonAdapter<AllFollowMetaResponse?> = moshi.adapter(
        AllFollowMetaResponse::class.java,
        emptySet(),
        "meta"
    )

    @Volatile
    private var constructorRef: Constructor<AllFollowDataResponse>? = null
    override fun fromJson(reader: JsonReader): AllFollowDataResponse {
        // Bits left set mark properties absent from the JSON; they get their defaults.
        var maskJ = -1
        var followItems: List<FollowResponse>? = null
        var followMeta: AllFollowMetaResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    followItems = nullableListOfFollowResponseAdapter.fromJson(reader)
                    maskJ = maskJ and 1.inv()
                    continue
                }
                1 -> {
                    followMeta = nullableAllFollowMetaResponseAdapter.fromJson(reader)
                    maskJ = maskJ and 2.inv()
                    continue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue() // Unknown name, skip it.
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which means both keys were seen; if only "data" is
        // present the mask stays at -2, and decoding goes to the defaults constructor.
        if (maskJ == -4) {
            return AllFollowDataResponse(
                data = followItems,
                meta = followMeta
            )
        } else {
            var constructorJReference = this.constructorRef
            if (constructorJReference == null) {
                constructorJReference = AllFollowDataResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    AllFollowMetaResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorJReference
            }
            // The trailing mask tells the constructor which arguments to replace with their
            // declared defaults, and the null fills the marker parameter.
            return constructorJReference.newInstance(followItems, followMeta, maskJ, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllFollowDataResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject();
        writer.name("data")
        nullableListOfFollowResponseAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableAllFollowMetaResponseAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AllFollowDataResponse").append(')')
    }
}
