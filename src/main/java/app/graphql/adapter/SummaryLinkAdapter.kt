/*
 * Converts a link with id, type and canonicalUrl between JSON and Url2; its logic matches
 * LinkAdapter step for step but builds a different model class. It reads through Apollo's
 * JsonReader and JsonWriter, all three fields are required and enforced by missingField after the
 * loop, and write emits them in the fixed id, type, canonicalUrl order.
 */
package app.graphql.adapter

import app.graphql.Url2
import app.schema.ContentType2
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object SummaryLinkAdapter : Codec<Url2> {
  val RESPONSE_NAMES = listOf("id", "type", "canonicalUrl")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url2 {
    var id: String? = null
    var type: ContentType2? = null
    var canonicalUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // nextString()!! throws on a null result, so a JSON null type fails here rather than at
        // missingField; otherwise safeValueOf converts the string.
        1 -> type = ContentType2.safeValueOf(reader.nextString()!!)
        2 -> canonicalUrl = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field throws
    return Url2(
      id = id ?: missingField(reader, "id"),
      type = type ?: missingField(reader, "type"),
      canonicalUrl = canonicalUrl ?: missingField(reader, "canonicalUrl")
    )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url2) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("type")
    // type is written as its rawValue, the same string form that read converts from.
    writer.value(value.type.rawValue)
    writer.name("canonicalUrl")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.canonicalUrl)
  }


}
