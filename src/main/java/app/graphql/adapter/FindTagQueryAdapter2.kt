/*
 * Reads and writes CollectionResponse, whose one field findTag is decoded by TagAdapter2 inside a
 * nullable object wrapper. A missing findTag key gives a null field. TagAdapter2 then enforces its
 * own required fields.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.CollectionResponse
import app.graphql.FindTag
import app.json.JsonReader2
import app.json.JsonWriter2

object FindTagQueryAdapter2 : Codec<CollectionResponse> {
  private val RESPONSE_NAMES = listOf("findTag")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionResponse {
    var findTag: FindTag? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The second argument to obj is false here, while several sibling adapters pass true. read
        // and write pass the same value and must keep matching if it changes.
        0 -> findTag = Adapters.nullable(Adapters.obj(
            TagAdapter2, false)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CollectionResponse(
      findTag = findTag
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionResponse) {
    writer.name("findTag")
    Adapters.nullable(Adapters.obj(
        TagAdapter2, false)).write(writer, customScalarAdapters, value.findTag)
  }
}
