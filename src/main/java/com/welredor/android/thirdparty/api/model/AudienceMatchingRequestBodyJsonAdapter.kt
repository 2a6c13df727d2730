/*
 * Converts AudienceMatchingRequestBody to and from a JSON object with a single identities array,
 * and hands the list itself to a Moshi adapter built once in the constructor. Reading walks the
 * object's names, keeps the last identities value seen and skips any other name. Only after
 * endObject does it check that the property was present. Writing always emits exactly that one
 * field.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AudienceMatchingRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceMatchingRequestBody>() {
    /**
     * selectName returns 0 for identities and -1 for any other name, which the loop then skips
     * along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identities")

    private val listOfIdentityAdapter: JsonAdapter<List<Identity>> =
        moshi.adapter(newParameterizedType(List::class.java, Identity::class.java), emptySet(), "identities")

    override fun fromJson(reader: JsonReader): AudienceMatchingRequestBody {
        var identities: List<Identity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> identities = listOfIdentityAdapter.fromJson(reader)
                    ?: throw unexpectedNull("identities", "identities", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches here with identities still null and fails as a missing
        // property.
        return AudienceMatchingRequestBody(
            identities = identities ?: throw missingProperty("identities", "identities", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudienceMatchingRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identities")
        listOfIdentityAdapter.toJson(writer, value.identities)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact length: the 21-char prefix, the 27-char class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AudienceMatchingRequestBody").append(')')
    }
}
