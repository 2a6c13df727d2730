/*
 * Reads a ShowFragment by taking __typename, rewinding, and letting TextContentAdapter read the
 * annotated text fragment from the same object. write emits __typename and then the fragment's
 * fields into the object the caller has open.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

internal object ShowFragmentAdapter : Codec<ShowFragment> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ShowFragment {
    var __typename: String? = null
    
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is the only name taken; anything else ends the loop.
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The rewind lets TextContentAdapter.read parse this object again instead of continuing after
    // the loop.
    reader.rewind()
    
    val annotatedTextFragment = TextContentAdapter.read(reader, customScalarAdapters)
    // missingField throws, so a missing __typename fails here, after the fragment has already been
    // read.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return ShowFragment(
      __typename = __typename,
      annotatedTextFragment = annotatedTextFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      `value`: ShowFragment) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    val responseNames = TextContentAdapter.RESPONSE_NAMES
    TextContentAdapter.write(writer, customScalarAdapters, value.annotatedTextFragment)
  }
}
