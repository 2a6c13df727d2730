/*
 * Converts a content link with id, type and canonicalUrl between JSON and Url1, using Apollo's own
 * JsonReader and JsonWriter rather than the JsonReader2 types of the neighbouring adapters. All
 * three fields are required, so read throws through missingField when any is absent, and write
 * emits them in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.Url1
import app.schema.ContentType2
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LinkAdapter : Codec<Url1> {
  val RESPONSE_NAMES = listOf("id", "type", "canonicalUrl")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url1 {
    var id: String? = null
    var type: ContentType2? = null
    var canonicalUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // type is read as a raw string and handed to safeValueOf; the !! throws if nextString()
        // returns null, so a JSON null here fails before the missing-field check.
        1 -> type = ContentType2.safeValueOf(reader.nextString()!!)
        2 -> canonicalUrl = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field throws
    return Url1(
      id = id ?: missingField(reader, "id"),
      type = type ?: missingField(reader, "type"),
      canonicalUrl = canonicalUrl ?: missingField(reader, "canonicalUrl")
    )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url1) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("type")
    writer.value(value.type.rawValue)
    writer.name("canonicalUrl")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.canonicalUrl)
  }

}
