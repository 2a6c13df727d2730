/*
 * Converts Seo to and from a JSON object with two required strings, "description" and "title".
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Seo
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TextAdapter : Codec<Seo> {
  val RESPONSE_NAMES = listOf("description", "title")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Seo {
    var description: String? = null
    var title: String? = null
    // selectName returns 0 for "description" and 1 for "title", matching their places in
    // RESPONSE_NAMES; any other result stops the loop, and a repeated key overwrites the earlier
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> description = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields must be present: {"title": "A"} alone throws from missingField for
    // "description".
    return Seo(description = description ?: missingField(reader, "description"),
        title = title ?: missingField(reader, "title"))

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Seo) {
    writer.name("description")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.description)
    writer.name("title")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.title)
  }
}
