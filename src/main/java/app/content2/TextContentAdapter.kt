package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import json.JsonReader2
import json.JsonWriter2
import util.CursorUtil

public sealed class TextContentAdapter : Codec<app.content2.AnnotatedTextFragment> {
  public object AnnotatedTextFragment : TextContentAdapter() {
    public val RESPONSE_NAMES: List<String> = listOf("text", "textJson")

    public override fun fromJson(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot):
        app.content2.AnnotatedTextFragment {
      var text: String? = null
      // Holds whatever anyAdapter returns. It stays null when the key is absent.
      var textJson: Any? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
          1 -> textJson = Adapters.anyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Only text is required. textJson may be missing or null without failing the parse.
      return app.content2.AnnotatedTextFragment(
        text = text ?: CursorUtil.missingField(reader, "text"),
        textJson = textJson
      )
    }

    public override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: ImmutableSnapshot,
      `value`: app.content2.AnnotatedTextFragment,
    ) {
      writer.name("text")
      Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.text)
      // Both keys are always written, even when textJson is null.
      writer.name("textJson")
      Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.textJson)
    }
  }
}
