/*
 * Reads a TeaserImage4 by scanning the object for __typename, then rewinding and letting
 * ImageAdapter6 parse the whole object as the image component fragment. toJson writes __typename
 * and then the fragment's fields into the same object.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImageComponentWrapperAdapter : Adapter<TeaserImage4> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserImage4 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without this rewind ImageAdapter6 would miss the fields consumed by the scan. The fragment
    // is read for every typename, and it is read before a missing __typename is reported.
    reader.rewind()
    return TeaserImage4(
        imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters),
        __typename = typename ?: missingField(reader, "__typename")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserImage4) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
  }
}
