/*
 * Converts InlineImage to and from JSON. It reads __typename, rewinds to the start of the object,
 * and has ImageAdapter6.read parse the image fragment from that same object. On output, __typename
 * is written first and ImageAdapter6.write adds its fields alongside it in the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ItemWithFragmentAdapter: Adapter<InlineImage> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InlineImage {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.rewind()
    // The JSON key stays __typename even though InlineImage stores it in a property named
    // typename. The fragment reader sees the whole object again because of the rewind above.
    val imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)

    return InlineImage(
      typename = __typename ?: missingField(reader, "__typename"),
      imageComponentFragment = imageComponentFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InlineImage) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
  }
}
