/*
 * Converts InterScrollerBodyPart to and from JSON with a required type key and an optional
 * advertisement key. fromJson reads keys in any order, builds the object from type, then assigns
 * advertisement afterwards because it is a mutable property outside the constructor. toJson writes
 * both keys even when advertisement is null.
 */
package com.priraro.liskov.core.model.articlebody.part.cp1

import ads.AdResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterScrollerBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<InterScrollerBodyPart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "advertisement")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableAdResponseAdapter: JsonAdapter<AdResponse> =
            moshi.adapter(AdResponse::class.java, emptySet(), "advertisement")

    override fun fromJson(reader: JsonReader): InterScrollerBodyPart {
        var type: String? = null
        var advertisement: AdResponse? = null
        // Records whether the advertisement key appeared, so the property is assigned only for a
        // present key. An absent key and an explicit null both leave it null.
        var advertisement_set: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is type and 1 is advertisement, matching the order in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> {
                    // No null check here, unlike type: a JSON null is stored as null.
                    advertisement = nullableAdResponseAdapter.fromJson(reader)
                    advertisement_set = true
                }
            }
        }
        reader.endObject()
        // A missing type key throws only after the whole object has been consumed.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return InterScrollerBodyPart(
                type = type
        ).also {
            if (advertisement_set) it.advertisement = advertisement
        }
    }

    override fun toJson(writer: JsonWriter, value_: InterScrollerBodyPart?) {
        // A null value is rejected instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("advertisement")
        nullableAdResponseAdapter.toJson(writer, value_.advertisement)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("InterScrollerBodyPart").append(')')
        }
    }
}
