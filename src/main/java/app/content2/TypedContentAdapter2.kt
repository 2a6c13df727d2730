/*
 * Reads and writes an Image2 made of a __typename and an image fragment, which ImageAdapter6
 * always reads from the same object after a rewind.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object TypedContentAdapter2 : Codec<Any> {
  val fieldNames = listOf("__typename")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var typename: String? = null
    // Reading stops at the first selectName result other than 0; a repeated __typename keeps the
    // later value.
    while (reader.selectName(fieldNames) == 0) {
      typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
    }
    reader.rewind()
    val imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)
    // The image fragment is read before this check, so an object lacking __typename fails only
    // after ImageAdapter6 has run.
    if (typename == null) {
      missingField(reader, "__typename")
      throw NullPointerException()
    }
    return Image2(typename, imageComponentFragment)
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
    value as Image2
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
  }
}
