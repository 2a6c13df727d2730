/*
 * Decodes and encodes Component2, which pairs a __typename with a collection fragment read from
 * the same JSON object. read scans the object once for __typename, rewinds the reader, then hands
 * the whole object to CollectionAdapter2.parse. write emits __typename and then the fragment's own
 * fields in that same object, with no nested key.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.CollectionAdapter2
import com.apollographql.apollo.api.missingField
import app.graphql.Component2
import app.json.JsonReader2
import app.json.JsonWriter2

object ArticleTagAdapter : Codec<Component2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Component2 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the start of the same object
    reader.rewind()
    // A missing __typename is reported only after this parse, because missingField runs while the
    // constructor arguments are evaluated.
    var collectionComponentFragment = CollectionAdapter2.parse(reader, customScalarAdapters)
    return Component2(
        __typename = typename ?: missingField(reader, "__typename"),
        collectionComponentFragment = collectionComponentFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Component2) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    // Inside with, write resolves against CollectionAdapter2 first, so this calls the fragment
    // writer and not this object's own write.
    with(CollectionAdapter2) {
      write(writer, customScalarAdapters, value.collectionComponentFragment)
    }
  }
}
