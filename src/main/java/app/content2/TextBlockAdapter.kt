/*
 * Reads and writes a BlockQuoteFragment as a JSON object with a required string text and an
 * optional textJson of any shape.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TextBlockAdapter : Adapter<BlockQuoteFragment> {
  val RESPONSE_NAMES = listOf("text", "textJson")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockQuoteFragment {
    var text: String? = null
    // textJson is typed Any? so that whatever JSON value arrives can be held without a fixed
    // structure.
    var textJson: Any? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> textJson = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // text is required and a missing one fails through missingField, while a missing textJson
    // simply stays null.
    return BlockQuoteFragment(
      text = text ?: missingField(reader, "text"),
      textJson = textJson
    )
  }

  /**
   * Writes text before textJson; the surrounding object is opened and closed by the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BlockQuoteFragment) {
    writer.name("text")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("textJson")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.textJson)
  }
}
