/*
 * Builds Quote2 from a single JSON object that holds both __typename and the annotated text
 * fields. fromJson reads __typename, rewinds and parses the same object again with
 * TextContentAdapter.AnnotatedTextFragment. toJson mirrors this by writing __typename and then the
 * text and textJson keys flat beside it.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public object TypedTextAdapter : Adapter<Quote2> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Quote2 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val annotatedTextFragment = TextContentAdapter.AnnotatedTextFragment.fromJson(reader,
        customScalarAdapters)

    // The __typename check runs after the fragment parse, so a missing text key is reported before
    // a missing __typename.
    return Quote2(
      typename = typename ?: missingField(reader, "__typename"),
      annotatedTextFragment = annotatedTextFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Quote2,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TextContentAdapter.AnnotatedTextFragment.toJson(writer, customScalarAdapters,
        value.annotatedTextFragment)
  }
}
