/*
 * Reads and writes CymeDexData as an object with one required key, "data", which holds an array
 * of sections. Conversion of each element is left to the adapter Moshi resolves for
 * CymeDexSection.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class CymeDexDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CymeDexData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The List-of-CymeDexSection type is built by Types.newParameterizedType, so each
     * array element is read through the adapter Moshi returns for CymeDexSection.
     */
    private val listOfCymeDexSectionAdapter: JsonAdapter<List<CymeDexSection>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CymeDexSection::class.java),
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): CymeDexData {
        var data: List<CymeDexSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] passes and gives an empty list, but a null array throws here.
                0 -> data = listOfCymeDexSectionAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )

                else -> {
                    // Unknown keys such as "meta" are dropped name first, because an unmatched
                    // selectName leaves the name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CymeDexData(
            data = data ?: throw JsonExceptions.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CymeDexData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfCymeDexSectionAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CymeDexData)"
}
