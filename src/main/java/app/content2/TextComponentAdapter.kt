package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2
import vi.CursorUtil

public abstract class TextComponentAdapter : Codec {
  public companion object {
    private val RESPONSE_NAMES: List<String> = listOf("text", "textJson")

    /**
     * Reads text and textJson. text is required, and textJson stays null when it is absent.
     */
    public fun fromJson(reader: JsonReader2, customScalarAdapters:
    ImmutableSnapshot): BookInfoComponent {
      var text: String? = null
      var textJson: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = Adapters.stringAdapter.read43(reader, customScalarAdapters)
          // textJson is taken through anyAdapter, so whatever JSON shape arrives is kept as is.
          1 -> textJson = Adapters.anyAdapter.read43(reader, customScalarAdapters)
          else -> break
        }
      }
      if (text == null) {
        CursorUtil.missingField(reader, "text")
      }
      return BookInfoComponent(
        text = text!!,
        textJson = textJson
      )
    }

    public fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: ImmutableSnapshot,
      value: BookInfoComponent
    ) {
      writer.name("text")
      Adapters.stringAdapter.write(writer, customScalarAdapters, value.text)

      // textJson is always written, even when it is null.
      writer.name("textJson")
      Adapters.anyAdapter.write(writer, customScalarAdapters, value.textJson)

    }
  }
}
