/*
 * Converts between a JSON object with id, type and canonicalUrl keys and the Url type that
 * TextLinkAdapter2 uses for its url field. All three fields are required. type is a string matched
 * to a ContentType2 constant by rawValue, with UNKNOWN__ as the fallback.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Url
import app.schema.ContentType2
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object TypedLinkAdapter : Codec<Url> {

    private val RESPONSE_FIELDS = listOf("id", "type", "canonicalUrl")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Url {
        var id: String? = null
        var type: ContentType2? = null
        var canonicalUrl: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                1 -> type = reader
                    .nextString()!!
                    .let { value -> ContentType2.values()
                        .firstOrNull { it.rawValue == value } ?: ContentType2.UNKNOWN__
                    }
                2 -> canonicalUrl = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        // The fields are checked in the order id, type, canonicalUrl, and the first one absent
        // makes missingField throw.
        return Url(
                id ?: missingField(reader, "id"),
                type ?: missingField(reader, "type"),
                canonicalUrl ?: missingField(reader, "canonicalUrl")
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Url) {
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)

        writer.name("type")
        // Only the enum's rawValue is written, so an unrecognised input type comes back out as
        // UNKNOWN__'s rawValue.
        writer.value(value.type.rawValue)

        writer.name("canonicalUrl")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.canonicalUrl)
    }
}
