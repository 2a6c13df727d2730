/*
 * Reads and writes AnnotatedTextFragment, which pairs a required text string with an arbitrary
 * JSON value. fromJson accepts the two keys in any order and calls missingField only when text is
 * absent. toJson writes both keys and emits null for textJson when it is unset. TypedTextAdapter
 * reuses this object to decode the fragment part of a Quote2.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public sealed class TextContentAdapter : Adapter<app.content2.AnnotatedTextFragment> {
  public object AnnotatedTextFragment : TextContentAdapter() {
    public val RESPONSE_NAMES: List<String> = listOf("text", "textJson")

    public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
        app.content2.AnnotatedTextFragment {
      var text: String? = null
      // Holds whatever NullableAnyAdapter returns. It stays null when the key is absent.
      var textJson: Any? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-nullable adapter, so when the text key is present its value
          // is read as a non-null string.
          0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> textJson = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return app.content2.AnnotatedTextFragment(
        text = text ?: missingField(reader, "text"),
        textJson = textJson
      )
    }

    public override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: app.content2.AnnotatedTextFragment,
    ) {
      writer.name("text")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("textJson")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.textJson)
    }
  }
}
