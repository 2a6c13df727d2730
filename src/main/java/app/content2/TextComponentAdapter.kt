/*
 * Maps a BookInfoComponent to and from JSON. The abstract class adds no behaviour; the companion
 * functions read a required text string and an arbitrary, nullable textJson value, then write both
 * back under the same names.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public abstract class TextComponentAdapter : Codec<BookInfoComponent> {
  public companion object {
    private val RESPONSE_NAMES: List<String> = listOf("text", "textJson")

    public fun fromJson(reader: JsonReader2, customScalarAdapters:
    CustomScalarAdapters): BookInfoComponent {
      var text: String? = null
      var textJson: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = Adapters.StringAdapter.read(reader, customScalarAdapters)
          // textJson accepts any JSON value, null included, and stays null when the field is
          // absent.
          1 -> textJson = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only text is required; missingField throws when it is absent, so text!! below cannot fail.
      if (text == null) {
        missingField(reader, "text")
      }
      return BookInfoComponent(
        text = text!!,
        textJson = textJson
      )
    }

    public fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: BookInfoComponent
    ) {
      writer.name("text")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.text)

      // The textJson name is always written, even when its value is null.
      writer.name("textJson")
      Adapters.NullableAnyAdapter.write(writer, customScalarAdapters, value.textJson)

    }
  }
}
