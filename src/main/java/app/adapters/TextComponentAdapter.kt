/*
 * Maps a pull-quote body part between JSON and PullQuoteBodyPart: text is required, while textJson
 * is any JSON value and may be absent.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TextComponentAdapter : Adapter<PullQuoteBodyPart> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PullQuoteBodyPart {
    var text: String? = null
    var textJson: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> textJson = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PullQuoteBodyPart(
        text = text ?: throw missingField(reader, "text"),
        textJson = textJson
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PullQuoteBodyPart) {
    writer.name("text")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("textJson")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.textJson)
  }

  /**
   * Positions match the branch indexes in fromJson.
   */
  private val RESPONSE_NAMES = listOf("text", "textJson")
}
