/*
 * Converts a Gobbet2 through a Codec<Any>. read takes the __typename and, when it matches
 * ParagraphComponent, rewinds so that ParagraphAdapter reads the paragraph fragment from the same
 * object; otherwise the fragment stays null.
 */
package app.content2

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object ParagraphComponentAdapter2 : Codec<Any> {
  val fieldNames = listOf("__typename")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var typename: String? = null
    var paragraphComponentFragment: ParagraphComponentFragment? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> {
          // Without a __typename the type test cannot run, so reading fails with an
          // IllegalStateException.
          if (typename == null) {
            throw IllegalStateException("__typename was not found")
          }
          if (possibleTypes("ParagraphComponent").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            paragraphComponentFragment = ParagraphAdapter.read(reader, customScalarAdapters)
          }
          return Gobbet2(typename, paragraphComponentFragment)
        }
      }
    }
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
    // The cast throws ClassCastException for any value that is not a Gobbet2, since the codec's
    // type is Any.
    value as Gobbet2
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename in the same open object, and nothing more is written
    // when it is null.
    value.paragraphComponentFragment?.let { ParagraphAdapter.write(writer, customScalarAdapters, value=it) }
  }
}
