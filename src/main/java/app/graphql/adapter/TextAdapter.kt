package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.graphql.Seo
import json.JsonReader2
import json.JsonWriter2
import assertions.CursorUtil

/**
 * Maps the seo object, where description and title are both required strings.
 */
object TextAdapter : Codec<Seo> {
  val RESPONSE_NAMES = listOf("description", "title")
  override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Seo {
    var description: String? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> description = Adapters.stringAdapter.read(reader, customScalarAdapters)
        1 -> title = Adapters.stringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key goes to missingField. An empty string still counts as present, since only null
    // is checked.
    return Seo(description = description ?: CursorUtil.missingField(reader, "description"),
        title = title ?: CursorUtil.missingField(reader, "title"))

  }

  /**
   * Both keys are always written, description first.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: Seo) {
    writer.name("description")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.description)
    writer.name("title")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.title)
  }
}
