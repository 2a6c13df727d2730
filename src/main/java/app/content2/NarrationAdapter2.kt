/*
 * Builds a Gobbet from one JSON object: __typename is read first, then the reader is rewound and
 * TextContentAdapter.AnnotatedTextFragment parses the whole object as annotatedTextFragment.
 * toJson later appends that fragment's fields after __typename.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object NarrationAdapter2 : Codec<Gobbet> {
  val typenameFields = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Gobbet {
    var __typename: String? = null
    // Each pass either stores __typename or, for any other selectName result, leaves the loop.
    while(true) {
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val annotatedTextFragment = TextContentAdapter.AnnotatedTextFragment.fromJson(reader, customScalarAdapters)
    return Gobbet(
      __typename = __typename ?: missingField(reader, "__typename"),
      annotatedTextFragment = annotatedTextFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: Gobbet) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    // No begin or end of object is written here; the caller must frame it.
    TextContentAdapter.AnnotatedTextFragment.toJson(writer, customScalarAdapters, value.annotatedTextFragment)
  }
}
